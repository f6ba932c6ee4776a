/*
 * Throws an IndexOutOfBoundsException with the given message and never returns normally.
 */
package unnamed;

/** Throws for an index outside a collection. */
public final class ErrorHelper {
    public static void raise(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
