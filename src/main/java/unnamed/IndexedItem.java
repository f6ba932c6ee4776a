/*
 * Immutable pairing of an int index with any value, fixed at construction.
 */
package unnamed;

public final class IndexedItem {
    public final Object value;
    public final int index;

    public IndexedItem(int index, Object value) {
        this.value = value;
        this.index = index;
    }
}
