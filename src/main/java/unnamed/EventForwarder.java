/*
 * Passes every dispatched event straight to the delegate's handle method, unchanged.
 */
package unnamed;

public final class EventForwarder extends BaseNode implements EventCallback {
    /**
     * The delegate.
     */
    public Computation delegate;


    @Override
    public final void dispatch(Event2 ev) {
        delegate.handle(ev);
    }
}
