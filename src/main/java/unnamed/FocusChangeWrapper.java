/*
 * Wraps an existing focus listener so that a second action can be added without losing the first.
 */
package unnamed;

import android.view.View;

/** Runs the search field's earlier focus listener, then lets the drawer switch its search mode. */
public final class FocusChangeWrapper implements View.OnFocusChangeListener {
    public final DrawerController controller;
    public final View.OnFocusChangeListener previous;

    public FocusChangeWrapper(DrawerController controller, View.OnFocusChangeListener previous) {
        this.controller = controller;
        this.previous = previous;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // previous is null when the field had no listener before.
        if (this.previous != null) {
            this.previous.onFocusChange(view, hasFocus);
        }
        // Runs after previous, on both gain and loss of focus, so the controller sees whatever
        // state previous left.
        this.controller.updateSearchMode();
    }
}
