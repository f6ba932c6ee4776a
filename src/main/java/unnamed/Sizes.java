package unnamed;

/** Helpers of packed sizes (width in the high 32 bits, height in the low, as floats). */
public final class Sizes {
    public static float minDimension(long size) {
        // Example: width 3.0f and height 2.0f packed give 2.0f; the int cast keeps only the low 32
        // bits.
        return Math.min(Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size));
    }
}
