/*
 * Throws an IllegalStateException with the given message, so a caller stops at once on a broken
 * precondition.
 */
package unnamed;

/** A failed precondition of the compose runtime. */
public final class Require {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
