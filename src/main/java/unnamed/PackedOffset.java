/*
 * Only carries the packed long; the constructor stores any value as given, with no checks and no
 * unpacking.
 */
package unnamed;

/**
 * A boxed position: x as float bits in the high 32 bits of packedValue, y in the low 32 bits.
 */
public final class PackedOffset {
    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }
}
