/*
 * x and y are absolute coordinates, and no control point is stored because it comes from the
 * previous command.
 */
package unnamed;

/** Path command: quadratic curve to an absolute end, its control point mirrored from the previous one. */
public final class SmoothQuadAbs extends PathCommand {
    public final float x;
    public final float y;

    public SmoothQuadAbs(float x, float y) {
        super(11);
        this.x = x;
        this.y = y;
    }
}
