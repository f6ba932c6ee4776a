/*
 * A checked-change listener that stores the switch state under its key in the given preferences.
 * It uses apply, so the write to disk is asynchronous. Turning a switch on first checks the saved
 * PIN.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * The PIN switches of the launcher settings: hide apps (preferences first) or lock the file
 * manager (switch first). Turning one on needs a PIN; without one the switch goes back off and
 * the PIN row is opened.
 */
public final class LockToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final SharedPreferences prefs;
    public final ToggleButton toggle;
    public final String key;

    public LockToggleListener(LauncherSettingsActivity activity, SharedPreferences prefs, ToggleButton toggle) {
        this.activity = activity;
        this.prefs = prefs;
        this.toggle = toggle;
        // The key is fixed by which constructor is used; both constructors take the same three
        // objects.
        this.key = "isHideAppsEnabled";
    }

    public LockToggleListener(LauncherSettingsActivity activity, ToggleButton toggle, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
        this.toggle = toggle;
        this.key = "isFileManagerLocked";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only turning on is gated by the PIN; turning off is always stored.
        if (isChecked && SettingsUtils.getSavedPin(this.activity).isEmpty()) {
            // If this listener is attached to the same toggle, setChecked(false) calls it again
            // with false, and that call stores false under the key.
            this.toggle.setChecked(false);
            // A click on the PIN row is simulated through the activity's onClick. Both keys open
            // the same pinHideAppText row.
            this.activity.onClick(this.activity.pinHideAppText);
            return;
        }
        this.prefs.edit().putBoolean(this.key, isChecked).apply();
    }
}
