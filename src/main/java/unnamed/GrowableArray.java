/*
 * Holds objects by integer index in an AtomicReferenceArray. When an index falls beyond the end,
 * put replaces the array with a larger copy. get returns null for such an index instead of
 * failing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    /**
     * Reports the current capacity, not the number of stored entries.
     */
    public final int size() {
        return this.array.length();
    }

    public final Object get(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void put(int i, Object value) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, value);
            return;
        }
        int needed = i + 1;
        // The new length is double the old one, or i + 1 if that is larger. With length 4, i 5
        // gives 8 and i 20 gives 21; length 0 always gives i + 1.
        int newLength = length * 2;
        if (needed >= newLength) {
            newLength = needed;
        }
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(newLength);
        for (int index = 0; index < length; index++) {
            atomicReferenceArray2.set(index, atomicReferenceArray.get(index));
        }
        atomicReferenceArray2.set(i, value);
        // The grown array is published only after the old entries and the new value are copied in.
        this.array = atomicReferenceArray2;
    }
}
