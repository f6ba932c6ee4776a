/*
 * An immutable gradient setting whose constructor fills in defaults for the parts that were not
 * read.
 */
package unnamed;

/**
 * A custom layout element's gradient (LayoutGradientSerializer): from the element's colour to the
 * colour "to" (none when empty) at angle degrees, 135 by default.
 */
public final class LayoutGradient {
    public final String to;
    public final int angle;

    /** seen: bit 0 marks to, bit 1 angle as read; the others take their defaults. */
    public LayoutGradient(String to, int seen, int angle) {
        // Example: seen 1 keeps to and gives angle 135; seen 2 gives an empty to and keeps angle;
        // seen 3 keeps both.
        this.to = (seen & 1) == 0 ? "" : to;
        this.angle = (seen & 2) == 0 ? 135 : angle;
    }
}
