/*
 * Sends a dialog dismissal either to a Runnable or to a FileExplorerFragment, whose soft keyboard
 * is then hidden. The type of target, not kind, picks the path.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs when a dialog closes. A Runnable target is run; for the file explorer (kinds 0 to 5, one per
 * dialog: delete, rename, new folder, SD access, paste, go-to path) the soft keyboard a text field
 * may have opened is closed.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A Runnable target takes priority and ends the call; kind is never consulted.
        if (target instanceof Runnable) {
            ((Runnable) target).run();
            return;
        }
        // Any target that is not a Runnable must be a FileExplorerFragment, or this cast throws.
        FileExplorerFragment fragment = (FileExplorerFragment) target;
        View root = fragment.rootView;
        // Without a root view or an activity there is no window to hide the keyboard from, so
        // nothing happens.
        if (root != null && fragment.activity != null) {
            InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The root view's window token names the window whose input is hidden; flag 0 asks
                // for no special hide behavior.
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }
        }
    }
}
