/*
 * Forwards each event's connection, unchanged, to the wrapped handler.
 */
package unnamed;

public final class CallbackForwarder extends EventListenerBase {
    public final EventHandler handler;

    public CallbackForwarder(EventHandler eventHandler) {
        this.handler = eventHandler;
    }

    @Override
    public final void onEvent(DbConnection connection) {
        // Throws NullPointerException on a null connection before the handler is reached.
        connection.getClass();
        this.handler.handle(connection);
    }
}
