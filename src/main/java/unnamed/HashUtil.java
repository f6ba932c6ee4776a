package unnamed;

/**
 * String building shortcuts.
 */
public final class HashUtil {

    /** A builder holding first then second, to append more to. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String buildPath(String parent, String child) {
        return parent + child;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The prefix followed by the number, as in a paged URL ending in "offset=". */
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }
}
