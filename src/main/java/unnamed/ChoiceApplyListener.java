/*
 * Handles the OK button of a settings choice dialog. It reads the index that ChoiceIndexListener
 * recorded, writes the matching value to app preferences and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * OK of a launcher settings choice: saves the value of the picked item. Kind 0: the page
 * animation (marked changed for the home screen); 1: the icon removal effect.
 */
public final class ChoiceApplyListener implements DialogInterface.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final String[] values;
    public final int[] selected;
    public final byte kind;

    public ChoiceApplyListener(LauncherSettingsActivity activity, String[] values, int[] selected, byte kind) {
        this.activity = activity;
        this.values = values;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which here is the OK button, not a list row. The row comes from selected[0], shared with
        // the dialog's ChoiceIndexListener, and it must index into values.
        String value = this.values[this.selected[0]];
        switch (this.kind) {
            case 0:
                AppPrefs.getAppPreferences(this.activity.getApplicationContext()).edit().putString("page_animation", value).apply();
                // The flag is set on the activity for later use; nothing here reads it.
                this.activity.pageAnimationChanged = true;
                break;
            // Every kind other than 0 writes icon_remove_effect; apply() saves in the background
            // without blocking the click.
            default:
                AppPrefs.getAppPreferences(this.activity.getApplicationContext()).edit().putString("icon_remove_effect", value).apply();
        }
        dialog.dismiss();
    }
}
