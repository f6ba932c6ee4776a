/*
 * Immutable value holding a device frame's pixel size, the screen's placement as NormalizedBounds
 * and the frameZone text; it has no behaviour of its own.
 */
package unnamed;

/**
 * A device frame a watch face can be shown in: the frame picture's size, where the screen sits
 * in it, and whether the frame is drawn "under" the face or over it.
 */
public final class DesignLayout {
    public final String id;
    public final int width;
    public final int height;
    public final NormalizedBounds bounds;
    public final String frameZone;

    public DesignLayout(String id, int width, int height, NormalizedBounds bounds, String frameZone) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.bounds = bounds;
        this.frameZone = frameZone;
    }
}
