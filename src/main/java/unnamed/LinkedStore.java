/*
 * Parallel arrays of fixed capacity indexed by slot: a slot's element and its link word share the
 * same index, and neither array grows. head starts at Integer.MAX_VALUE, which marks the set as
 * empty.
 */
package unnamed;

/**
 * Storage of a linked element set: elements by slot, and per slot a link word whose bits 31 to 61
 * hold the next slot; head is the first slot, Integer.MAX_VALUE when empty
 * (ActionModeCallbackHolder.pruneEntries walks it).
 */
public final class LinkedStore {
    public final Object[] elements;
    public final long[] links;
    public int head = Integer.MAX_VALUE;

    public LinkedStore(int capacity) {
        this.elements = new Object[capacity];
        this.links = new long[capacity];
    }
}
