/*
 * Keeps items in a backing array that grows by doubling when full. drain clears the items but
 * keeps the array.
 */
package unnamed;

import java.util.Arrays;

/** A growable array of queued items: items[0..size) in the order added. */
public final class KeyboardEventQueue {
    public Object[] items;
    public int size;

    public KeyboardEventQueue(Object[] items) {
        this.items = items;
    }

    /**
     * When full, the array grows to twice size but at least 16, so a zero-length starting array
     * becomes 16 slots.
     */
    public void add(Object item) {
        if (this.size == this.items.length) {
            this.items = Arrays.copyOf(this.items, Math.max(16, this.size * 2));
        }
        this.items[this.size++] = item;
    }

    /** Empties the queue. */
    public void drain() {
        // Nulls only the used slots so drained items can be collected; the capacity stays.
        Arrays.fill(this.items, 0, this.size, null);
        this.size = 0;
    }
}
