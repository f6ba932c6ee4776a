/*
 * A plain container for the PIN dialog's activity, mode and listener, plus the three input rows.
 * The constructor sets only the first three; the layout and input fields stay null until something
 * else assigns them.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The views and state of the hidden-apps PIN dialog: mode "set_pin" asks a new PIN twice,
 * "change_pin" also the old one; listener hears when a first PIN was set.
 */
public final class PinDialogHolder {
    public final Activity activity;
    public final String mode;
    public final Closeable2 listener;
    public TextInputLayout oldPinLayout;
    public TextInputLayout newPinLayout;
    public TextInputLayout confirmPinLayout;
    public EditText oldPinInput;
    public EditText newPinInput;
    public EditText confirmPinInput;

    public PinDialogHolder(Activity activity, String mode, Closeable2 listener) {
        this.activity = activity;
        this.mode = mode;
        this.listener = listener;
    }
}
