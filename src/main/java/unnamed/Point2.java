/*
 * An immutable point; offsetBy changes neither operand and returns a new sum, so (1, 2) offset by
 * (3, -1) gives (4, 1).
 */
package unnamed;

/** A point (x, y) in pixels; offsetBy gives the point moved by another used as a delta. */
public final class Point2 {
    public final float x;
    public final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point2 offsetBy(Point2 delta) {
        return new Point2(x + delta.x, y + delta.y);
    }
}
