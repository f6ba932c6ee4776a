/*
 * Passes command code 7 to PathCommand and holds the absolute target point (x, y).
 */
package unnamed;

/** Path command: line to an absolute point. */
public final class LineAbs extends PathCommand {
    public final float x;
    public final float y;

    public LineAbs(float x, float y) {
        super(7);
        this.x = x;
        this.y = y;
    }
}
