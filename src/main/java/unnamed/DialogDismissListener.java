/*
 * A button click listener that dismisses its dialog whichever button was pressed, applying
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a dialog without applying anything.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DialogDismissListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
