/*
 * Command code 1 passed to PathCommand marks an absolute move; x and y are the target coordinates.
 */
package unnamed;

/** Path command: move to an absolute point. */
public final class MoveAbs extends PathCommand {
    public final float x;
    public final float y;

    public MoveAbs(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }
}
