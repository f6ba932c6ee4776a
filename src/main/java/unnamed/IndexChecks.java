package unnamed;

/** Index checks. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** Fails unless 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
