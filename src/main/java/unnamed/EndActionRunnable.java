/*
 * Runs one of two end-of-animation steps on a view, chosen by the kind byte fixed at construction.
 */
package unnamed;

import android.view.View;

/**
 * A step on one view. Kind 0 (a root chip of the file path bar) opens the root by clicking its
 * entry; kind 5 (end of a panel tile's pop-in) leaves the tile fully shown at its own size.
 */
public final class EndActionRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public EndActionRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 0 clicks; every other kind, not just 5, falls to default.
        switch (kind) {
            case 0:
                view.performClick();
                return;
            default:
                // Setting alpha and both scales to 1.0 leaves the view opaque at its laid-out
                // size, whatever values the pop-in stopped at.
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
        }
    }
}
