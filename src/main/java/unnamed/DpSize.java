/*
 * Value class that packs two floats into one long, with equality and hashing done on the raw bits.
 */
package unnamed;

public final class DpSize {

    /**
     * Sentinel that toString compares against, printing a fixed label instead of the two floats.
     */
    static final long Unspecified = 9205357640488583168L;

    public final long packedValue;

    public DpSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float unpackWidth(long j) {
        // The low 32 bits hold the width float and the high 32 bits hold the height.
        return Float.intBitsToFloat((int) (j & 0xffffffffL));
    }

    public static final float unpackHeight(long j) {
        // The shift brings the upper word down, and the cast to int keeps only those bits.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof DpSize &&
                this.packedValue == ((DpSize) object).packedValue;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        return Long.hashCode(j);
    }

    @Override
    public final String toString() {
        long j = this.packedValue;
        if (j == Unspecified) {
            return "DpSize.Unspecified";
        }
        // Prints the height part first, then " x ", then the width part.
        return HashUtil.concat(Dp.toDisplayString(unpackHeight(j)), " x ", Dp.toDisplayString(unpackWidth(j)));
    }
}
