/*
 * A Runnable that runs after a first PIN is saved. It relabels the activity's PIN row with the
 * change-PIN text.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

/**
 * Once a first PIN is set in the launcher settings, its row offers to change it.
 */
public final class PinSetListener implements Runnable {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public PinSetListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When the activity has no such view, run does nothing.
        if (this.activity.pinHideAppText != null) {
            this.activity.pinHideAppText.setText(R.string.change_pin);
        }
    }
}
