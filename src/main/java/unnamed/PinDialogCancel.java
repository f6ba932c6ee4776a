/*
 * A cancel listener for a PIN prompt that guards a toggle. It puts the holder's ToggleButton back
 * to the opposite of the requested state, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ToggleButton;

/**
 * Negative button of the PIN dialog (kind 3): the toggle the holder guards keeps its former state.
 */
public final class PinDialogCancel implements DialogInterface.OnClickListener {
    public final LauncherItemHolder holder;
    public final byte kind;

    public PinDialogCancel(LauncherItemHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                // payload must be a ToggleButton, or the cast throws.
                ToggleButton toggle = (ToggleButton) holder.payload;
                // useStandaloneClock holds the state that was asked for, so its negation restores
                // the earlier state.
                toggle.setChecked(!holder.useStandaloneClock);
                dialog.dismiss();
                return;
        }
    }
}
