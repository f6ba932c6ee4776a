/*
 * Command code 2 marks a relative move; dx and dy are added to the current point.
 */
package unnamed;

/** Path command: move by an offset from the current point. */
public final class MoveRel extends PathCommand {
    public final float dx;
    public final float dy;

    public MoveRel(float dx, float dy) {
        super(2);
        this.dx = dx;
        this.dy = dy;
    }
}
