/*
 * Implementers define only sendMessage. The default onSuccess forwards the future's value
 * unchanged, with no cast or null check.
 */
package unnamed;

/**
 * Sends a message on to a remote client (ActionModeCallbackHolder kind 22); as the FutureCallback
 * of a future, the future's value is the message sent.
 */
public interface ClientMessageSender extends FutureCallback {
    void sendMessage(Object message);

    @Override
    default void onSuccess(Object value) {
        sendMessage(value);
    }
}
