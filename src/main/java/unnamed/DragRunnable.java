/*
 * Performs one delayed step of a drawer drag. The step reads the controller's state only when it
 * fires, so each case checks again that the drag is still ready before it acts.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

/**
 * Delayed steps of a drawer drag. Kind 0: the pointer rested on a slot, so the dragged app moves
 * there. Kind 1: the pointer rested on the "Add to home screen" bar, so the drag is handed to the
 * drawer adapter, which carries the app onto the home screen.
 */
public final class DragRunnable implements Runnable {
    public final DrawerReorderController controller;
    public final byte kind;

    public DragRunnable(DrawerReorderController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DrawerReorderController c = controller;
        switch (kind) {
            case 0:
                // A targetPosition below zero means no slot is under the pointer, so nothing
                // moves.
                if (c.isDragReady() && c.targetPosition >= 0) {
                    c.previewMove(c.targetPosition);
                }
                return;
            default: {
                AppDetail app = c.dragApp;
                StartMenuGridAdapter adapter = c.dragAdapter;
                // The drag is handed over only while it is ready, the controller is auto-scrolling
                // and an adapter exists to take it; otherwise the step does nothing.
                if (!c.isDragReady() || !c.autoScrolling || adapter == null) {
                    return;
                }
                // The drawer goes back to the order it had, and the adapter owns the drag from now on.
                if (c.dragList != null) {
                    c.commitOrder(adapter, c.dragList, app, c.startPosition);
                }
                // Auto-scroll is updated with NaN in place of a pointer position, and then the
                // controller is marked dragging and its own drag view is cleared.
                c.updateAutoScroll(Float.NaN);
                c.dragging = true;
                c.clearDragView();
                MainActivity activity = c.host.activity;
                // The adapter is given the app and marked active, and drag mode is shown, before
                // startDrag begins the adapter's drag at the last touch point, truncated to whole
                // pixels.
                adapter.dragDetail = app;
                adapter.dragActive = true;
                activity.setDragModeShown(true);
                adapter.startDrag(activity, (int) c.touchX, (int) c.touchY);
                return;
            }
        }
    }
}
