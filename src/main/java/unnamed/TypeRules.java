/*
 * fail always throws an IllegalStateException without a message, and the private constructor
 * prevents instances.
 */
package unnamed;

/** Fails a check on the shape of given data. */
public final class TypeRules {
    private TypeRules() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
