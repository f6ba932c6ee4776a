package unnamed;

/**
 * Small object helpers.
 */
public final class ObjectUtil {
    // Null-safe equality: two nulls are equal, a null and a non-null are not.
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
