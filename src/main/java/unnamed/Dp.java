/*
 * Wraps a float as a comparable value whose equality and hashing use the float's exact bits, and
 * whose text shows NaN as Dp.Unspecified.
 */
package unnamed;

public final class Dp implements Comparable<Dp> {

    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static final boolean equals(float v1, float v2) {
        return Float.compare(v1, v2) == 0;
    }

    public static int compareFloats(float f1, float f2) {
        // NaN on either side compares as 0, so NaN ties with every value in compareTo even though
        // equals treats it as unequal to any number.
        if (Float.isNaN(f1) || Float.isNaN(f2)) {
            return 0;
        }
        return Float.compare(f1, f2);
    }

    public final boolean equals(Object other) {
        if (!(other instanceof Dp)) {
            return false;
        }
        float other1 = ((Dp) other).value;
        return equals(other1, this.value);
    }

    // Returns a string representation of the object.
    public final String toString() {
        return toDisplayString(value);
    }

    // Returns a hash code value for the object.
    public final int hashCode() {
        return Float.floatToIntBits(value);
    }

    public static String toDisplayString(float dp) {
        if (Float.isNaN(dp)) {
            return "Dp.Unspecified";
        }
        // For example 16f becomes "16.0.dp".
        return "" + dp + ".dp";
    }

    public final int compareTo(Dp other) {
        return compareFloats(value, other.value);
    }
}
