/*
 * An OK listener for a PIN prompt that guards a toggle. It sets the holder's ToggleButton to the
 * requested state, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * Positive button of the PIN dialog (kind 2): the PIN was accepted, so the settings toggle the
 * holder guards takes the state that was asked for.
 */
public final class PinValidator implements DialogInterface.OnClickListener {
    public final LauncherItemHolder holder;
    public final EditText input;
    public final byte kind;

    public PinValidator(LauncherItemHolder holder, EditText input, byte kind) {
        this.holder = holder;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                // payload must be a ToggleButton, or the cast throws.
                ToggleButton toggle = (ToggleButton) holder.payload;
                // useStandaloneClock holds the requested state. The cancel listener sets the
                // opposite, so the two buttons leave the toggle in opposite states.
                toggle.setChecked(holder.useStandaloneClock);
                dialog.dismiss();
                return;
        }
    }
}
