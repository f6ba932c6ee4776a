/*
 * Static throw helpers, each mapping one kind of failed check to a standard exception; none of
 * them returns normally.
 */
package unnamed;

/** Throws the failed check's exception with its message (TaggedHolder kinds 9, 22 and the lane buffer). */
public final class Errors {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Same exception type as illegalArgument, under another name.
     */
    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A state the code can never reach was reached. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** An argument, such as a binder's interface descriptor, was not one of the accepted values. */
    public static void failInvalid() {
        // The message is fixed, so the exception cannot tell which value was rejected.
        throw new IllegalArgumentException("Invalid argument");
    }
}
