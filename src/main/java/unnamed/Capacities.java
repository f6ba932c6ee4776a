/*
 * Computes a grown array length and guards against int overflow.
 */
package unnamed;

/** Growth of array-backed builders (TaggedHolder's map builder). */
public final class Capacities {
    /**
     * The new length for an array of oldCapacity that must hold minCapacity: half as large again
     * plus one, or the next power of two at or above minCapacity when that is not enough.
     */
    public static int expand(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            // For example, with old 4 needing 10: 4 + 2 + 1 = 7 is too small, so highestOneBit(9)
            // = 8 is shifted to 16.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A sum or shift past Integer.MAX_VALUE wraps negative and is clamped to MAX_VALUE.
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
