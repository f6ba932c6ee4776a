/*
 * A singleton close command. The private constructor passes 0 to PathCommand, so CLOSE is the only
 * instance.
 */
package unnamed;

/** Path command: close the current sub-path; one shared instance. */
public final class CloseSegment extends PathCommand {
    public static final CloseSegment CLOSE = new CloseSegment();

    private CloseSegment() {
        super(0);
    }
}
