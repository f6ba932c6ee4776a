/*
 * Forwards each destroy callback it receives as a LifecycleListener to the delegate held by its
 * LifecycleOwner.
 */
package unnamed;

public final class ForwardingLifecycle implements LifecycleListener {
    public final LifecycleOwner owner;

    public ForwardingLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override // unnamed.LifecycleListener
    public final void onDestroy() {
        this.owner.delegate.onDestroy();
    }
}
