/*
 * Holds the one view to detach later; the reference is final and set once.
 */
package unnamed;

import android.view.View;

/** A view to take out of its parent once the current frame is done (TaskDispatcher2 kind 23). */
public final class ViewRemover {
    public final View view;

    public ViewRemover(View view) {
        this.view = view;
    }
}
