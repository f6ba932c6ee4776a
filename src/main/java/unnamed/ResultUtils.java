/*
 * Unwraps a kotlin.Result value from Java. A boxed Result.Failure gives its exception, and any
 * other object, null included, gives null.
 */
package unnamed;

import kotlin.Result;

/** kotlin.Result's exceptionOrNull, whose JVM name Java can't call. */
public final class ResultUtils {
    /** The exception of a failed result (a Result.Failure), null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
