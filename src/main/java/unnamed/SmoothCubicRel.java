/*
 * The four floats are offsets from the current point, and the first control point is not stored
 * because it is mirrored. super receives 16, and the absolute form receives 15.
 */
package unnamed;

/** Path command: cubic curve to a relative end, its first control point mirrored from the previous one. */
public final class SmoothCubicRel extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public SmoothCubicRel(float dx1, float dy1, float dx2, float dy2) {
        super(16);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }
}
