/*
 * Dismiss listener that reapplies MainActivity's system UI mode when the bin dialog closes,
 * whether by confirming or cancelling. handler.holder must be the MainActivity, or the cast
 * throws.
 */
package unnamed;

import android.content.DialogInterface;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Kind 4: when the empty-recycle-bin dialog of ImageRequestHandler (holder is the MainActivity)
 * goes away, the home screen's system UI mode is applied again, as after the other home dialogs.
 */
public final class BinDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ImageRequestHandler handler;
    public final byte kind;

    public BinDialogDismissListener(ImageRequestHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) handler.holder).applySystemUiMode();
    }
}
