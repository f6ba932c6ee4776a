/*
 * Path command that holds a single y coordinate, with value equality and hashing on y.
 */
package unnamed;

public final class VerticalToSegment extends PathCommand {
    public final float y;

    public VerticalToSegment(float y) {
        super(3);
        this.y = y;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalToSegment)) {
            return false;
        }
        VerticalToSegment verticalToSegment = (VerticalToSegment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal segments hash alike.
        return Float.compare(this.y, verticalToSegment.y) == 0;
    }
    public final int hashCode() {
        return Float.hashCode(this.y);
    }
    public final String toString() {
        return "VerticalTo(y=" + this.y + ")";
    }
}
