/*
 * Wraps any throwable as the cause of a RuntimeException and throws it; it never returns.
 */
package unnamed;

/**
 * Throws a checked cause unchecked, wrapped in a RuntimeException.
 */
public final class ErrorUtils {

    public static void rethrow(Throwable cause) {
        throw new RuntimeException(cause);
    }
}
