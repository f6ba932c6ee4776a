/*
 * Wraps an adapter's error as the cause.
 */
package unnamed;

/** A mediation adapter call failed; the cause is the adapter's error. */
public final class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
