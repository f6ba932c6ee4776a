/*
 * Packs a start and end pair into a single long.
 */
package unnamed;

/** Packs a text range (start, end) into one long: start in the high 32 bits, end in the low. */
public final class RangePacking {
    public static long pack(int start, int end) {
        // Masking end stops a negative value from filling the high half with sign bits; for
        // example, pack(1, 2) is 0x0000000100000002.
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
