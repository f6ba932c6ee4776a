/*
 * Stateless clamp helper for placing a span inside a container along one axis.
 */
package unnamed;

/** Placement arithmetic of popups. */
public final class MathUtils {
    /**
     * Where content of contentSize starts along an axis of containerSize when placed at position:
     * moved back inside the container where it would run past either end (towards the start for
     * the forward direction, towards the end otherwise), and at 0 when it is larger.
     */
    public static int resolveOffset(int position, int contentSize, int containerSize, boolean forward) {
        if (contentSize >= containerSize) {
            // For example, content 120 in a container of 100 starts at 0 forward and at -20
            // otherwise, so the overflow hangs past the start.
            return forward ? 0 : containerSize - contentSize;
        }
        if (position < 0) {
            return 0;
        }
        // For example, position 80 with content 30 in a container of 100 would end at 110, so it
        // moves back to 70.
        if (position + contentSize > containerSize) {
            return containerSize - contentSize;
        }
        return position;
    }
}
