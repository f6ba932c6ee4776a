package unnamed;

/**
 * Throws for a rejected argument.
 */
public final class ErrorUtil {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
