package unnamed;

/** Owns the selections a handle can be dragged on. */
public interface SelectionController {
    /** The handle of anchor's selection at position (packed x and y). */
    Object handleAt(SelectionAnchor anchor, long position);

    /** The drag of anchor's handle has ended. */
    void onDragEnd(SelectionAnchor anchor);
}
