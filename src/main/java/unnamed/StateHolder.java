package unnamed;

/**
 * Holds a single StateSource reference.
 */
public final class StateHolder implements StateReference {

    public final StateSource state;
    // The ad signal client while it loads (StringProvider.holder).
    public com.google.common.util.concurrent.ListenableFuture pending;

    public StateHolder(StateSource state) { this.state = state; }
}
