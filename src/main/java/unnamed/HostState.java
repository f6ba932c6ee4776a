/*
 * Immutable wrapper around one untyped snapshot object.
 */
package unnamed;

/** A remembered snapshot of a HostController's state. */
public final class HostState {
    public final Object snapshot;

    public HostState(Object snapshot) {
        this.snapshot = snapshot;
    }
}
