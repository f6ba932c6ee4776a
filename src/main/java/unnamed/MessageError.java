/*
 * Argument error whose message is stored in a field and returned by getMessage, which subclasses
 * cannot override.
 */
package unnamed;

public abstract class MessageError extends IllegalArgumentException {
    public final String message;; @Override public final String getMessage() { return message; }
    public MessageError(String message) { super(message); this.message = message; }
}
