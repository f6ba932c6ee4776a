/*
 * Wraps any Throwable, checked or not, in a RuntimeException so it can be thrown without a throws
 * clause.
 */
package unnamed;

/** A request's result callback threw; the cause is carried unchecked. */
public final class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super(cause);
    }
}
