/*
 * Stateless static helpers: one picks an item's size along a list axis, the other rejects a null
 * or empty string.
 */
package unnamed;

/** Shared helpers named by several classes. */
public final class AppState {
    /** The item's size along the list's main axis: its height in a vertical list, else its width. */
    public static int mainAxisSize(PositionedItem item, boolean vertical) {
        return vertical ? item.getHeight() : item.getWidth();
    }

    /** message, when it is not empty; otherwise fails with detail. */
    public static String requireNotEmpty(String message, String detail) {
        // A null message fails as well, with the same detail text.
        if (message == null || message.isEmpty()) {
            throw new IllegalArgumentException(detail);
        }
        return message;
    }
}
