/*
 * A single update call that takes no arguments and returns nothing.
 */
package unnamed;

/** What a TaggedHolder of kind 4 updates, at most every 150 ms (its debounced action). */
public interface UpdateTarget {
    void update();
}
