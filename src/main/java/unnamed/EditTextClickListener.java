/*
 * Dialog button listener that hides the soft keyboard for the tied text field, then cancels the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A dialog button tied to the dialog's text field; kind 0 is the rename dialog's Cancel: it hides
 * the keyboard the field opened and closes the dialog without saving.
 */
public final class EditTextClickListener implements DialogInterface.OnClickListener {
    public final ActionHandler owner;
    public final EditText editText;
    /**
     * kind is stored, but onClick does the same thing for every kind.
     */
    public final byte kind;

    public EditTextClickListener(ActionHandler owner, EditText editText, byte kind) {
        this.owner = owner;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field's window token names the window whose keyboard is hidden; if there is no
            // manager, this step is skipped.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // cancel rather than dismiss, so the dialog's cancel listener runs before it is dismissed.
        dialog.cancel();
    }
}
