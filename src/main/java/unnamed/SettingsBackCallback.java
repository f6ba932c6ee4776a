/*
 * A back-press callback, enabled from creation by super(true), that handles back by calling the
 * activity's finishWithResults in place of the default back handling.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * Back on the launcher settings closes them through finishWithResults, so the home screen learns
 * what changed.
 */
public final class SettingsBackCallback extends OnBackPressedCallback {
    public final byte kind;
    public final LauncherSettingsActivity activity;
    public final boolean flag;

    public SettingsBackCallback(byte kind, LauncherSettingsActivity activity, boolean flag) {
        super(true);
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void handleOnBackPressed() {
        this.activity.finishWithResults();
    }
}
