/*
 * A growable int list backed by an array. add doubles the capacity when the array is full, and get
 * checks bounds against count, not the array length.
 */
package unnamed;

import java.util.Arrays;

/** A growable list of ints: values holds them, the first count are in use. */
public final class IntValueList {
    public int[] values;
    public int count;

    public IntValueList(int capacity) {
        this.values = new int[capacity];
    }

    public final int get(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + (this.count - 1));
        }
        return this.values[index];
    }

    public final void add(int value) {
        if (this.count == this.values.length) {
            // Grows to max(2*count, count+1). A list made with capacity 0 therefore grows to 1,
            // then 2, 4, 8.
            this.values = Arrays.copyOf(this.values, Math.max(this.count * 2, this.count + 1));
        }
        this.values[this.count++] = value;
    }
}
