/*
 * Gives each distinct key a dense slot number, 0, 1, 2 in insertion order, and keeps one int index
 * per slot in a growable array.
 */
package unnamed;

import java.util.HashMap;

/** Item keys to item indexes: findIndex gives a key's slot, values[slot] its index. */
public final class ObjectIndexMap {
    public final HashMap<Object, Integer> slots;
    public int[] values;

    public ObjectIndexMap(int capacity) {
        this.slots = new HashMap<>(Math.max(capacity, 1));
        this.values = new int[capacity];
    }

    /**
     * A new key takes the next slot. When values is full it grows to max(4, slot * 2), so a map
     * built with capacity 0 grows to 4 on its first put. A known key keeps its slot, and only its
     * stored index changes.
     */
    public void put(int index, Object key) {
        Integer slot = this.slots.get(key);
        if (slot == null) {
            slot = this.slots.size();
            if (slot == this.values.length) {
                this.values = java.util.Arrays.copyOf(this.values, Math.max(4, slot * 2));
            }
            this.slots.put(key, slot);
        }
        this.values[slot] = index;
    }

    /** The key's slot, or -1 when the key is not in the map. */
    public int findIndex(Object key) {
        Integer slot = this.slots.get(key);
        return slot == null ? -1 : slot;
    }
}
