/*
 * Runs one action on target chosen by kind; only kind 0 does anything, making target, which must
 * then be a View, visible again.
 */
package unnamed;

import android.view.View;

/** Kind 0: a dragged folder tile came back to its place (the preview flew back): it shows again. */
public final class DropCallback implements Runnable {
    public final Object target;
    public final byte kind;

    public DropCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((View) target).setVisibility(View.VISIBLE);
                break;
        }
    }
}
