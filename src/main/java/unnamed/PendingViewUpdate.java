/*
 * Acts on the shared state of a ViewTransitionHost, namely its entries list and viewsByEntry map,
 * for the single PendingOperation this runnable holds.
 */
package unnamed;

import android.view.View;

/** Mode 0 applies a still pending entry's offset to its view; any other mode drops the entry. */
public final class PendingViewUpdate implements Runnable {

    public final byte mode;

    public final ViewTransitionHost owner;
    public final PendingOperation holder;

    public PendingViewUpdate(ViewTransitionHost owner, PendingOperation holder, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Skips the entry if it has already left the host's list, for instance after a run
                // with a mode other than 0 removed it.
                if (owner.entries.contains(holder)) {
                    int offset = holder.finalState;
                    View view = holder.target.view;
                    // Throws NullPointerException here if the target has no view, before any state
                    // is applied.
                    view.getClass();
                    HashUtil.applyState(view, offset);
                }
                break;
            }
            default:
                owner.entries.remove(holder);
                owner.viewsByEntry.remove(holder);
                break;
        }
    }
}
