/*
 * Stores the checked state of the 3D wallpaper switch in the app preferences each time it changes;
 * the view only supplies the context used to reach those preferences.
 */
package unnamed;

import android.widget.CompoundButton;

import desktop.CustomViews.ThreeDWallpaperView;

/**
 * Saves the 3D wallpaper's "custom settings" switch.
 */
public final class CustomSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ThreeDWallpaperView view;
    public final byte kind;

    public CustomSettingsCheckListener(ThreeDWallpaperView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written with apply, so the value is saved in the background and the checked-change
        // callback does not wait for disk.
        AppPrefs.getAppPreferences(this.view.getContext()).edit()
                .putBoolean("threed_custom_settings_enabled", isChecked).apply();
    }
}
