/*
 * Handles a tap in the appearance list: which indexes into values, and the dialog closes first.
 * Only a changed choice is saved and followed by recreating the activity.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Choice of the appearance dialog (kind 0): stores the picked one of values as "appearance" and
 * recreates the activity so it is drawn in the new mode.
 */
public final class AppearanceClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final String[] values;
    public final byte kind;

    public AppearanceClickListener(BaseActivity activity, String[] values, byte kind) {
        this.activity = activity;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = this.values[which];
        dialog.dismiss();
        if (value.equals(LauncherUtils.getAppearanceSetting(this.activity))) {
            return;
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the recreated activity already reads the new value.
        AppPrefs.getAppPreferences(this.activity.getApplicationContext()).edit().putString("appearance", value).apply();
        this.activity.recreate();
    }
}
