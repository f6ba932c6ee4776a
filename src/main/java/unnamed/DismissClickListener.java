/*
 * Dismisses the dialog whichever button was pressed, since which is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * kind is stored but onClick never reads it.
     */
    public final byte kind;

    public DismissClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
