/*
 * A single read: the largest scroll offset the state can reach.
 */
package unnamed;

/** A scrollable state that TypedHolder.wrapFilter reads: how far it can scroll. */
public interface Scroller {
    float maxOffset();
}
