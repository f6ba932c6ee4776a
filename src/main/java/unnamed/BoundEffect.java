/*
 * An immutable pair of a StateOwner and the SourceAdapter that the effect reads through.
 */
package unnamed;

/** An effect bound to the state owner it runs for, reading through adapter (DispatchFunction kind 1). */
public final class BoundEffect {
    public final StateOwner owner;
    public final SourceAdapter adapter;

    public BoundEffect(StateOwner owner, SourceAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }
}
