/*
 * Splits a packed text size: typeBits masks out the unit type in place, and rawValue reads the low
 * 32 bits as a float.
 */
package unnamed;

/**
 * A text size packed into a long: the unit type in bits 32-39 (0 unspecified, 1 sp, 2 em) and the
 * float value's bits in the low 32.
 */
public final class PackedUnit {
    public static long typeBits(long packed) {
        // The result keeps the type at bits 32-39, so it compares against types shifted left by
        // 32; for example, sp gives 0x100000000.
        return packed & 0xFF00000000L;
    }

    public static float rawValue(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
