/*
 * The four floats are absolute coordinates, and the first control point is not stored because it
 * is mirrored. super receives 15, and the relative form receives 16.
 */
package unnamed;

/** Path command: cubic curve to an absolute end, its first control point mirrored from the previous one. */
public final class SmoothCubicAbs extends PathCommand {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public SmoothCubicAbs(float x1, float y1, float x2, float y2) {
        super(15);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
