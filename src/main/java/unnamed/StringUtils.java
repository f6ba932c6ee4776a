package unnamed;

/**
 * Index helpers for strings and list views.
 */
public final class StringUtils {
    /** Index of c in s from start up to (not including) end, or -1 when it is not there. */
    public static int indexOf(String s, char c, int start, int end) {
        for (int i = Math.max(0, start); i < end && i < s.length(); i++) {
            if (s.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /** Throws unless 0 <= index < size. */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }

    /** Throws unless 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }
}
