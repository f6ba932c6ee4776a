/*
 * A checked-change listener that writes the switch's new state to the app preferences, choosing
 * the key by kind.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * Saves an on/off setting of the launcher settings. Kind 0: push notifications, which also
 * (un)subscribes the push topic; 1: start the launcher automatically.
 */
public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public PrefToggleListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // apply writes to disk in the background but updates memory at once, so a read on
                // the next line already returns the new value.
                AppPrefs.getAppPreferences(this.activity.getApplicationContext()).edit()
                        .putBoolean("isPushNotiEnabled", isChecked).apply();
                FileExplorerApp.updateTopicSubscriptions(this.activity);
                return;
            // Every kind other than 0 lands here, so a new kind needs its own case or it will
            // overwrite the auto-start setting.
            default:
                AppPrefs.getAppPreferences(this.activity.getApplicationContext()).edit()
                        .putBoolean("isStartLauncherEnabled", isChecked).apply();
        }
    }
}
