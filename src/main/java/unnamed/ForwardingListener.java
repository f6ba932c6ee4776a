/*
 * Adapter that forwards both change events and consumed values to a single UpdateDelegate.
 */
package unnamed;

public final class ForwardingListener implements UpdateListener, ValueConsumer {
    public final UpdateDelegate delegate;

    public ForwardingListener(UpdateDelegate updateDelegate) {
        this.delegate = updateDelegate;
    }

    @Override
    public void onChange(UpdateEvent updateEvent) {
        this.delegate.onChange(updateEvent);
    }

    @Override
    public void accept(Object obj) {
        // Consumed values must be ResultEvent instances; anything else throws ClassCastException.
        this.delegate.onResult((ResultEvent) obj);
    }
}
