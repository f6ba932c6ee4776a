/*
 * Absolute horizontal line command; it passes command code 5 to its PathCommand base.
 */
package unnamed;

/** Path command: horizontal line to an absolute x. */
public final class HorizontalAbs extends PathCommand {
    public final float x;

    public HorizontalAbs(float x) {
        super(5);
        this.x = x;
    }
}
