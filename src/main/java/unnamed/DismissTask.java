/*
 * Runs one of two closing steps on a tip's views, picked by kind.
 */
package unnamed;

import android.widget.FrameLayout;

/**
 * Closes a home tip bubble (ActionHandler type 7): kind 0 removes its view from the host once the
 * exit animation ended, kind 1 is the timed auto-dismiss, which animates it out.
 */
public final class DismissTask implements Runnable {
    public final ActionHandler tip;
    public final byte kind;

    public DismissTask(ActionHandler tip, byte kind) {
        this.tip = tip;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FrameLayout) tip.secondary).removeView((FrameLayout) tip.primary);
                return;
            default:
                // Every kind other than 0, not only 1, takes this branch.
                tip.dismiss(true);
                return;
        }
    }
}
