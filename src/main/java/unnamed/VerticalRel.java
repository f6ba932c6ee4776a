/*
 * Passes the fixed code 4 to PathCommand and keeps dy as the offset.
 */
package unnamed;

/** Path command: vertical line by an offset. */
public final class VerticalRel extends PathCommand {
    public final float dy;

    public VerticalRel(float dy) {
        super(4);
        this.dy = dy;
    }
}
