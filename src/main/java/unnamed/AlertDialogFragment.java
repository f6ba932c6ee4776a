/*
 * Supplies the fragment's dialog from its public fields: onCreateDialog prefers dialog, then
 * alertDialog, and otherwise builds an empty AlertDialog on the host activity and stores it in
 * alertDialog. Cancel events go to cancelListener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {

    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public AlertDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Showing as a dialog is switched off whenever the dialog field is null, including
            // when alertDialog is then returned.
            setShowsDialog(false);
            dialog = this.alertDialog;
            if (dialog == null) {
                // No dialog was supplied, fall back to an empty alert dialog
                Activity activity = getActivity();
                // Throws NullPointerException when the fragment has no activity, before any
                // builder is made.
                java.util.Objects.requireNonNull(activity);
                AlertDialog created = new AlertDialog.Builder(activity).create();
                dialog = created;
                // Cached so a later call returns this same instance instead of building another.
                this.alertDialog = created;
            }
        }
        return dialog;
    }

    /**
     * The int argument is not used, so this builds the same state as the no-argument constructor.
     */
    public AlertDialogFragment(int i) {
    }

}
