/*
 * A one-shot TextWatcher: the first text change after it is attached clears the layout's error and
 * detaches the watcher from its field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown under a text field as soon as the user types again, then stops
 * listening.
 */
public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;
    public final EditText editText;
    public final byte kind;

    public ErrorClearingWatcher(TextInputLayout inputLayout, EditText editText, byte kind) {
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged fires after every edit, including text set from code, so the error goes
        // on the first change of any origin.
        inputLayout.setError(null);
        // Once removed it sees no later edits, so a new watcher must be attached each time a fresh
        // error is shown.
        editText.removeTextChangedListener(this);
    }
}
