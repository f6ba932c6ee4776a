/*
 * Static helpers that always throw. Each is declared void, so code after a call still needs its
 * own return or throw for the compiler.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

/** Throws for states that cannot happen. */
public final class Failures {
    /** After a call that never returns. */
    public static void fail() {
        throw new KotlinNothingValueException();
    }

    public static void illegalState(Object value, String prefix) {
        // The message is the prefix followed by the value, with no separator added.
        throw new IllegalStateException(prefix + value);
    }

    /** Rejects value, as in "Unknown command for: x". */
    public static void reject(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    /** An element of a type the caller does not handle. */
    public static void unexpectedType() {
        throw new ClassCastException();
    }
}
