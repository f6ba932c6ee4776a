/*
 * An exception type that only passes its message on to MessageError.
 */
package unnamed;

public final class MessageException extends MessageError {
    public MessageException(String message) {
        super(message);
    }
}
