/*
 * Drawing scope for a content drawer: draw the node's own content first, then outlines or
 * rectangles over it.
 */
package unnamed;

/** The scope a content drawer draws in: draws the node's own content, then shapes over it. */
public interface Event2 {
    void drawContent();

    /** Packed width and height of the drawing area. */
    long getSize();

    void drawOutline(ShapeOutline outline, Fill fill, float alpha, Object style);

    void drawRect(Fill fill, long topLeft, long size, float alpha, Object style);
}
