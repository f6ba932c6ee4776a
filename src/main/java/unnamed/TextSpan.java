/*
 * Unpacks a range stored in one long: start in the upper 32 bits and end in the lower 32.
 */
package unnamed;

/** A text range packed as by RangePacking; start may lie after end (a reversed selection). */
public final class TextSpan {
    public final long packed;

    public TextSpan(long packed) {
        this.packed = packed;
    }

    public static int startOf(long packed) {
        // The signed shift keeps start's sign. Example: (3L << 32) | 7 gives start 3 and end 7.
        return (int) (packed >> 32);
    }

    public static int endOf(long packed) {
        return (int) packed;
    }

    public static boolean isReversed(long packed) {
        // A span with start 7 and end 3 reports true; when start equals end it is not reversed.
        return startOf(packed) > endOf(packed);
    }

    public static String format(long packed) {
        return "TextRange(" + startOf(packed) + ", " + endOf(packed) + ")";
    }

    @Override
    public String toString() {
        return format(packed);
    }
}
