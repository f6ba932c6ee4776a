/*
 * Maps the tag to a message string, builds a themed dialog whose OK and Cancel each get a
 * ConfirmationDialogListener, and shows it unless the activity is finishing.
 */
package unnamed;

import android.app.Activity;

import com.roshan.apps.neon.R;

/**
 * Asks the user to confirm one launcher action, named by tag (backup, restore, wallpaper, delete
 * page, open the control-center app); ConfirmationDialogListener runs the action on OK.
 */
public final class ConfirmationDialog {
    public final Activity activity;
    public final String tag;
    public final int position;
    // Set by the screen that deletes pages, for "delete_page_confirmation".
    public Object pageController;
    // Set when a fragment should launch the themes screen, for "open_control_center_confirmation".
    public Object hostFragment;

    public ConfirmationDialog(Activity activity, String tag, int position) {
        this.activity = activity;
        this.tag = tag;
        this.position = position;
    }

    public void show() {
        int message;
        // Any unlisted tag, not only the control-center one, falls through to the control-center
        // message.
        switch (tag) {
            case "backup_confirmation":
                message = R.string.backup_confirmation;
                break;
            case "restore_confirmation":
                message = R.string.restore_confirmation;
                break;
            case "wallpaper_confirmation":
                message = R.string.wallpaper_confirmation;
                break;
            case "delete_page_confirmation":
                message = R.string.delete_page_confirmation;
                break;
            default:
                message = R.string.open_control_center_confirmation;
                break;
        }
        // Wrapping the activity applies the dialog theme without changing the activity's own
        // theme.
        AlertDialogBuilder builder = new AlertDialogBuilder(new android.view.ContextThemeWrapper(activity, R.style.MaterialDialogTheme_Neon));
        builder.params.message = activity.getString(message);
        // Both buttons use the same listener class with this dialog; byte 1 goes to OK and byte 0
        // to Cancel, so the listener can tell them apart.
        builder.setPositiveButton(android.R.string.ok, new ConfirmationDialogListener(this, (byte) 1));
        builder.setNegativeButton(android.R.string.cancel, new ConfirmationDialogListener(this, (byte) 0));
        // Showing on a finishing activity has no window to attach to, so nothing is shown then.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }
}
