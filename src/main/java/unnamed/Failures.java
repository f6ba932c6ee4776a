package unnamed;

import kotlin.KotlinNothingValueException;

/** Throws for states that cannot happen. */
public final class Failures {
    /** After a call that never returns. */
    public static void fail() {
        throw new KotlinNothingValueException();
    }

    public static void illegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}
