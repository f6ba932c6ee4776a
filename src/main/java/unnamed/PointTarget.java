/*
 * A mutable holder; each setPoint replaces the point, which starts as null.
 */
package unnamed;

/** Holds the point a drag or pointer moved to last (DispatchFunction kind 3 sets it). */
public final class PointTarget {
    public Point2 point;

    public void setPoint(Point2 point) {
        this.point = point;
    }
}
