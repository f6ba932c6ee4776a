package unnamed;

/**
 * Keeps two int dimensions packed into one long and prints them as "width x height".
 */
public final class PackedSize {

    // High 32 bits and low 32 bits hold the two dimensions
    public final long packedValue;

    public PackedSize(long v) {
        this . packedValue = v;
    }

    /** Both halves hold a float NaN: no size was given. */
    public static final long UNSPECIFIED = 0x7fc000007fc00000L;

    public final boolean isUnspecified() {
        return this.packedValue == UNSPECIFIED;
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static String format(long j) {
        // The high 32 bits come first and the low 32 bits second, each read as a signed int, e.g.
        // (3L << 32) | 4 prints "3 x 4".
        return ((int) (j >> 32)) + " x " + ((int) (j & 4294967295L));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PackedSize)) return false;
        long j = ((PackedSize) obj) . packedValue;
        if (this . packedValue == j) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this . packedValue);
    }

    @Override
    public final String toString() {
        return format(this . packedValue);
    }
}
