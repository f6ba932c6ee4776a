/*
 * Wraps a dispatch failure; super(cause) also makes getCause and the message come from it.
 */
package unnamed;

/** Carries an exception thrown while dispatching a coroutine; cause is the one to report. */
public final class ExceptionWrapper extends RuntimeException {
    public final Throwable cause;

    public ExceptionWrapper(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
