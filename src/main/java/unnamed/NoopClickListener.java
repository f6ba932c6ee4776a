/*
 * onClick ignores which, so one listener can serve positive, negative and neutral buttons alike.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button with no action of its own: it only closes the dialog. kind tells the buttons
 * apart and changes nothing.
 */
public final class NoopClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public NoopClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
