/*
 * The range is half-open: start inclusive, end exclusive. start 2 and end 5 cover children 2, 3
 * and 4.
 */
package unnamed;

/**
 * A run of consecutive top-level elements of a watch face scene (children start..end-1) that are
 * all static (cacheable: drawn once into a bitmap) or all changing (drawn each frame).
 */
public final class LayerGroup {
    public final int start;
    public final int end;
    public final boolean cacheable;

    public LayerGroup(int start, int end, boolean cacheable) {
        this.start = start;
        this.end = end;
        this.cacheable = cacheable;
    }
}
