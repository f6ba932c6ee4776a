/*
 * Immutable set that keeps its elements twice: in the elements array, used for size, copying,
 * iteration and list views, and in an open-addressed hashTable that contains probes. The hash code
 * is passed in precomputed rather than derived. hashMask has to be one less than the table length
 * so that the probe wraps over every slot. EMPTY_SET uses one zero-length array for both.
 */
package unnamed;

import java.util.Iterator;

public final class HashedFrozenSet extends FrozenSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * A zero-length table makes contains return false at once, without probing.
     */
    public static final HashedFrozenSet EMPTY_SET = new HashedFrozenSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hashCodeValue;
    public final transient Object[] hashTable;
    public final transient int hashMask;
    public final transient int size;
    public HashedFrozenSet(int hashCodeValue, int hashMask, int size, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.size = size;
    }
    // Linear probing in the open-addressed hash table.
    public final boolean contains(Object target) {
        // Null is never found, so it is reported absent without hashing.
        if (target != null) {
            Object[] table = this.hashTable;
            if (table.length != 0) {
                // The probe starts at the spread hash masked into range. With hashMask 7 and
                // spread 13, the first slot is 13 & 7 = 5; misses move to 6, then 7, then 8 & 7 =
                // 0.
                int i = HashMixer.spread(target);
                while (true) {
                    i &= this.hashMask;
                    Object candidate = table[i];
                    // An empty slot ends the probe as a miss, so the table must keep at least one
                    // null slot or a search for a missing element never ends.
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(target)) {
                        return true;
                    }
                    i++;
                }
            }
        }
        return false;
    }
    public final int copyIntoArray(Object[] dst, int offset) {
        Object[] data = this.elements;
        int size = this.size;
        // Copies the first size entries and returns the next free index: offset 4 with size 3
        // returns 7.
        System.arraycopy(data, 0, dst, offset, size);
        return offset + size;
    }
    public final int hashCode() {
        return this.hashCodeValue;
    }
    public final int internalArrayEnd() {
        return this.size;
    }
    public final int internalArrayStart() {
        return 0;
    }
    public final boolean isPartialView() {
        return false;
    }
    public final Iterator iterator() {
        return asList().listIterator(0);
    }
    @Override
    public final IteratorBase elementIterator() {
        return asList().listIterator(0);
    }
    public final int size() {
        return this.size;
    }
    public final Object[] internalArray() {
        return this.elements;
    }
    public final TrackList asImmutableList() {
        // The list view shares the elements array, limited to size entries.
        return TrackList.wrap(this.elements, this.size);
    }
}
