/*
 * Static helpers that throw standard exceptions; the private constructor prevents instances.
 */
package unnamed;

/** Argument and state checks. */
public final class Checks {
    private Checks() {
    }

    /**
     * The message comes first and the condition second; the message argument is evaluated even
     * when ok is true.
     */
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    /** A bad argument: always throws. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
