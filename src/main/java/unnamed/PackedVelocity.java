/*
 * Unpacks a packed velocity into its two floats and formats the pair as text with a px/sec unit.
 */
package unnamed;

/** Reads a velocity packed in a long: x as float bits in the high 32 bits, y in the low 32 bits. */
public final class PackedVelocity {
    public static float getX(long packed) {
        // The arithmetic shift brings the high word down, and the int cast drops the sign-extended
        // upper bits, which leaves the raw float bits of x.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static String format(long packed) {
        return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
    }
}
