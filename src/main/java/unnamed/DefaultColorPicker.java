package unnamed;

/** Shared helpers named by several classes. */
public final class DefaultColorPicker {
    /** The ints from start up to end, end excluded. */
    public static IntSpan rangeUntil(int start, int end) {
        return new IntSpan(start, end - 1);
    }
}
