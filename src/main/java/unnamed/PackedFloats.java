/*
 * Packs two floats into a long by their raw bits, keeping NaN payloads intact.
 */
package unnamed;

/** Packs two floats into one long: the first as float bits in the high 32 bits, the second in the low. */
public final class PackedFloats {
    public static long pack(float first, float second) {
        // The mask stops sign extension: -1f's bits 0xBF800000 would otherwise fill the high half
        // with ones.
        return (((long) Float.floatToRawIntBits(first)) << 32) | (((long) Float.floatToRawIntBits(second)) & 4294967295L);
    }
}
