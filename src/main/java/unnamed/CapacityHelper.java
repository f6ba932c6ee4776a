/*
 * Grows an array capacity by about half, and raises it to the required minimum if that is larger.
 */
package unnamed;

/** Growth of array capacities. */
public final class CapacityHelper {
    /** A capacity of at least minCapacity: the old one grown by half plus one, or minCapacity if that is more. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A negative minimum means the caller's size count has already overflowed.
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        // For example, old 10 gives 10 + 5 + 1 = 16; if 20 is needed instead, the result is 20.
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = minCapacity;
        }
        // An overflow means the largest array size.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
