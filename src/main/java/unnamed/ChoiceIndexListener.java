/*
 * Records the tapped row of a single-choice list in a one-element array that ChoiceApplyListener
 * reads on OK. kind is stored but never read.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the item picked in a single-choice dialog in selected[0], until OK applies it.
 */
public final class ChoiceIndexListener implements DialogInterface.OnClickListener {
    public final int[] selected;
    public final byte kind;

    public ChoiceIndexListener(int[] selected, byte kind) {
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.selected[0] = which;
    }
}
