/*
 * Unchecked, so it passes through callers without throws clauses; the message carries the detail.
 */
package unnamed;

/** A request answered with a status other than success. */
public final class HttpStatusException extends RuntimeException {
    public HttpStatusException(String message) {
        super(message);
    }
}
