/*
 * A PIN entry flow built from one or two AlertDialogs. show picks the first step from the mode,
 * and showStep builds a dialog whose OK handler either checks the entry against the saved PIN or
 * saves a new one. In change mode, a correct check opens a second dialog for the set step. onDone
 * and onVerified run only after the final step succeeds; cancelling runs neither.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;
import com.roshan.apps.neon.R;

/**
 * The PIN that guards hidden apps and locked items. Mode "verify" asks for the saved PIN and runs
 * the follow-up on a match; "set" saves a new PIN; "change_pin" asks for the saved PIN first and
 * then for a new one.
 */
public final class PinDialog {
    public static final String MODE_VERIFY = "verify";
    public static final String MODE_SET = "set";
    public static final String MODE_CHANGE = "change_pin";

    public final Activity activity;
    public final String mode;
    public final Runnable onDone;
    public final OnViewClickListener onVerified;

    /** Verifies the PIN, then runs onVerified. */
    public PinDialog(Activity activity, Runnable onVerified) {
        // The Runnable becomes onDone, so it runs once the saved PIN is entered correctly.
        this(activity, MODE_VERIFY, onVerified, null);
    }

    /** Sets a new PIN, then tells onSet. */
    public PinDialog(Activity activity, PinSetListener onSet) {
        // PinSetListener is a Runnable. It is passed as onDone and runs after the new PIN has been
        // saved.
        this(activity, MODE_SET, onSet, null);
    }

    /** Opens in the given mode ("change_pin" to change the saved PIN). */
    public PinDialog(Activity activity, String mode) {
        this(activity, mode, null, null);
    }

    /** Verifies the PIN of a protected item of the given type, then calls onVerified.onItemClick(0, 0). */
    public PinDialog(Activity activity, String type, OnViewClickListener onVerified) {
        // Only the listener is kept; once verified, it is called with zero for both arguments.
        this(activity, MODE_VERIFY, null, onVerified);
    }

    public PinDialog(Activity activity, String mode, Runnable onDone, OnViewClickListener onVerified) {
        this.activity = activity;
        this.mode = mode;
        this.onDone = onDone;
        this.onVerified = onVerified;
    }

    public void show() {
        // Every mode other than set, including change_pin and unknown values, starts with a verify
        // step.
        showStep(MODE_SET.equals(this.mode) ? MODE_SET : MODE_VERIFY);
    }

    public void showDialog() {
        show();
    }

    public final void showStep(String step) {
        Activity activity = this.activity;
        // Nothing is shown for a finishing or destroyed activity, and in that case no follow-up
        // ever runs.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.pin_entry_dialog_layout, null, false);
        TextInputLayout inputLayout = content.findViewById(R.id.til_pin);
        EditText input = content.findViewById(R.id.et_pin);
        boolean verify = MODE_VERIFY.equals(step);
        // The title of a set step depends on the mode: changing shows the new-PIN title, while a
        // first set shows the set-PIN title.
        int title = verify ? R.string.enter_pin
                : (MODE_CHANGE.equals(this.mode) ? R.string.pin_new_title : R.string.pin_set_title);
        // Not cancelable, so back presses and outside taps do nothing. The negative button has no
        // listener and simply dismisses.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.PinDialogTheme))
                .setTitle(title)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // Set after show, so a wrong entry keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // A null text is read as an empty entry.
            String pin = input.getText() == null ? "" : input.getText().toString();
            if (verify) {
                // A mismatch puts the error on the input layout and returns, leaving the dialog
                // open for another try.
                if (!pin.equals(SettingsUtils.getSavedPin(activity))) {
                    inputLayout.setError(activity.getString(R.string.pin_incorrect));
                    return;
                }
                dialog.dismiss();
                // In change mode, a correct old PIN opens a fresh dialog for the new one. The
                // callbacks wait until that step succeeds.
                if (MODE_CHANGE.equals(this.mode)) {
                    showStep(MODE_SET);
                    return;
                }
                if (this.onDone != null) {
                    this.onDone.run();
                }
                if (this.onVerified != null) {
                    this.onVerified.onItemClick(0, 0);
                }
                return;
            }
            // A new PIN needs at least four characters; length is the only rule checked. For
            // example, "123" shows the too-short error and keeps the dialog open.
            if (pin.length() < 4) {
                inputLayout.setError(activity.getString(R.string.pin_too_short));
                return;
            }
            // Saved before the dialog closes. onDone runs afterwards, but the set step never calls
            // onVerified.
            SettingsUtils.setSavedPin(activity, pin);
            dialog.dismiss();
            ToastUtil.makeText(activity, R.string.pin_saved, 0).show();
            if (this.onDone != null) {
                this.onDone.run();
            }
        });
    }
}
