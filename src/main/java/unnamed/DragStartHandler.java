/*
 * Starts a handle drag by reporting STATE_DRAGGING straight to callback. Whatever the callback
 * does on a state change then runs as though ViewDragHelper had begun dragging a view.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

/** Run when a handle drag starts: callback is told the handle is being dragged. */
public final class DragStartHandler implements Runnable {
    public final SelectionController controller;
    public final DragTracker tracker;
    public final ViewDragHelper.Callback callback;
    public final GestureScope scope;

    public DragStartHandler(SelectionController controller, DragTracker tracker, ViewDragHelper.Callback callback, GestureScope scope) {
        this.controller = controller;
        this.tracker = tracker;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public void run() {
        callback.onViewDragStateChanged(ViewDragHelper.STATE_DRAGGING);
    }
}
