/*
 * Tells a failure from a success only by type. exceptionOrNull unwraps the exception of a
 * FailureResult and returns null for any other object, including null.
 */
package unnamed;

/**
 * An outcome held as a plain value: a FailureResult stands for a failure, anything else for a
 * success value.
 */
public final class Result {
    /** The failure's exception, or null for a success value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
