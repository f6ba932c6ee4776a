/*
 * dx and dy are offsets from the current point: from (10, 10), an offset of (5, -2) ends at (15,
 * 8).
 */
package unnamed;

/** Path command: quadratic curve to a relative end, its control point mirrored from the previous one. */
public final class SmoothQuadRel extends PathCommand {
    public final float dx;
    public final float dy;

    public SmoothQuadRel(float dx, float dy) {
        super(12);
        this.dx = dx;
        this.dy = dy;
    }
}
