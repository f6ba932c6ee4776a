/*
 * fail always throws IllegalArgumentException with the given message and never returns normally.
 */
package unnamed;

/** Argument checks of the text layout builder. */
public final class LayoutChecks {
    private LayoutChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
