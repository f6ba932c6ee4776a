/*
 * A plain mutable holder: kind is fixed at creation, while the dialog, its dismiss listener and
 * the pair are assigned after construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog and what goes with it: the listener told when it is dismissed (TaggedRunnable 14), and
 * for a choice dialog the pair e of its DialogRef and DialogListener (ClickHandler kind 10).
 */
public final class DialogHolder {
    public final byte kind;
    public Dialog dialog;
    public DialogInterface.OnDismissListener listener;
    public android.util.Pair e;

    public DialogHolder(byte kind) {
        this.kind = kind;
    }
}
