/*
 * Static helpers that each throw an exception and never return normally, so a caller can use one
 * call as a throw site.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class ExceptionThrower {

    public static void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalArgumentOf(Object obj) {
        // obj must be non-null; otherwise toString raises NullPointerException instead.
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    // mensagem = prefixo + valor
    public static void throwStateWithValue(Object subject, String prefix) {
        // Example: subject 5 with prefix "bad: " gives the message "bad: 5", and a null subject
        // appends "null".
        throw new IllegalStateException(new StringBuilder(prefix).append(subject).toString());
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwAssertionError(Object o) {
        throw new AssertionError(o);
    }

    public static void throwUnsupported(String msg) {
        throw new UnsupportedOperationException(msg);
    }
}
