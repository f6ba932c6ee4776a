/*
 * Ends a selection-handle drag. The tracker's start handle is cleared first, so the tracker no
 * longer holds a handle by the time controller.onDragEnd runs with the anchor.
 */
package unnamed;

/** Run when a handle drag ends: the tracker lets go of its handle and controller is told. */
public final class DragEndHandler implements Runnable {
    public final SelectionController controller;
    public final DragTracker tracker;
    public final SelectionAnchor anchor;
    public final byte kind;

    public DragEndHandler(SelectionController controller, DragTracker tracker, SelectionAnchor anchor, byte kind) {
        this.controller = controller;
        this.tracker = tracker;
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public void run() {
        tracker.startHandle = null;
        controller.onDragEnd(anchor);
    }
}
