/*
 * Relative horizontal line command; it passes command code 6 to its PathCommand base.
 */
package unnamed;

/** Path command: horizontal line by an offset. */
public final class HorizontalRel extends PathCommand {
    public final float dx;

    public HorizontalRel(float dx) {
        super(6);
        this.dx = dx;
    }
}
