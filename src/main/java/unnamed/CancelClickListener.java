/*
 * Handles the cancel button of a file-explorer dialog, the same way for every kind. It hides the
 * keyboard tied to the input field through the fragment's activity, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/** Cancel in the file explorer's rename (kind 0) or go-to-path (kind 1) dialog: the keyboard goes away with it. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final FileExplorerFragment fragment;
    public final EditText input;
    public final byte kind;

    public CancelClickListener(FileExplorerFragment fragment, EditText input, byte kind) {
        this.fragment = fragment;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.hideKeyboard(this.fragment.activity, this.input);
        dialog.dismiss();
    }
}
