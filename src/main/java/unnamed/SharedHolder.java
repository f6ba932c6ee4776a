/*
 * Immutable pairing of an owner object with a HolderState; changing either one means creating a
 * new holder.
 */
package unnamed;

/** A value shared across callers (AppPrefs.SHARED_HOLDER): an owner, null when none, and its state. */
public final class SharedHolder {
    public final Object owner;
    public final HolderState state;

    public SharedHolder(Object owner, HolderState state) {
        this.owner = owner;
        this.state = state;
    }
}
