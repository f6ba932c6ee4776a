/*
 * run passes the stored view to EditModeController.detachView, and it is meant to be called once
 * the fade has finished.
 */
package unnamed;

import android.view.View;

/** Runs when a view's fade ends. Kind 1: the faded view is taken out of its parent. */
public final class ViewEndAction implements Runnable {
    public final View view;
    public final byte kind;

    public ViewEndAction(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        EditModeController.detachView(view);
    }
}
