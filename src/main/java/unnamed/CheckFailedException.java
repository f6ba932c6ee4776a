/*
 * Extends IllegalStateException, so handlers for that type also catch it.
 */
package unnamed;

/** A check on a value or state failed. */
public final class CheckFailedException extends IllegalStateException {
    public CheckFailedException() {
        super();
    }

    public CheckFailedException(String message) {
        super(message);
    }
}
