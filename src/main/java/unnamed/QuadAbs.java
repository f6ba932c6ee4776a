/*
 * Immutable quadratic segment: (x1, y1) is the control point and (x2, y2) the end point, both in
 * absolute coordinates.
 */
package unnamed;

/** Path command: quadratic curve through an absolute control point to an absolute end. */
public final class QuadAbs extends PathCommand {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public QuadAbs(float x1, float y1, float x2, float y2) {
        super(9);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
