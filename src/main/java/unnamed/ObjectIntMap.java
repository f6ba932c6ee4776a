/*
 * Stores ints by object key using a key list and a parallel int array; a key's position in the
 * list is its slot in values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A map from objects to ints: indexOf gives a key's slot (or -1) and values[slot] its value.
 */
public final class ObjectIntMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public int[] values = new int[8];

    /**
     * Linear search with equals, so lookup cost grows with the number of keys; a null key is found
     * like any other.
     */
    public final int indexOf(Object key) {
        return this.keys.indexOf(key);
    }

    /** Stores value under key, adding the key when it is new. */
    public final void set(int value, Object key) {
        int index = indexOf(key);
        if (index < 0) {
            index = this.keys.size();
            this.keys.add(key);
            // values starts at 8 and doubles, so the ninth key, at index 8, grows it to 16.
            if (index >= this.values.length) {
                this.values = Arrays.copyOf(this.values, this.values.length * 2);
            }
        }
        this.values[index] = value;
    }

    public final void clear() {
        this.keys.clear();
        // Values are zeroed, but the array keeps its grown length.
        Arrays.fill(this.values, 0);
    }
}
