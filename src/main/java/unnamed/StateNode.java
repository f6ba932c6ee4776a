/*
 * Carries no data; TOMBSTONE is one shared sentinel instance.
 */
package unnamed;

/** A node of a future's listener list; TOMBSTONE marks the list as already run. */
public final class StateNode {
    public static final StateNode TOMBSTONE = new StateNode();
}
