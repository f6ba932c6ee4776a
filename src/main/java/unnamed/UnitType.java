/*
 * Two packed unit types are the same only when their long bits are equal.
 */
package unnamed;

/** Unit types of a packed text size, compared by their bits. */
public final class UnitType {
    public static boolean same(long type, long other) {
        return type == other;
    }
}
