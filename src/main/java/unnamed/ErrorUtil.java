/*
 * Builds or throws IllegalArgumentException for rejected input.
 */
package unnamed;

/**
 * Throws for a rejected argument.
 */
public final class ErrorUtil {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The error for the next entry of it, one that was not expected to be there. */
    public static IllegalArgumentException nextAsError(java.util.Iterator it) {
        // Calls next, so the iterator advances, and an exhausted iterator throws
        // NoSuchElementException here; the error is returned, not thrown, for the caller to throw.
        return new IllegalArgumentException("Unexpected entry: " + it.next());
    }
}
