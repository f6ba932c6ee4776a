package unnamed;

/** Shared helpers named by several classes. */
public final class DefaultColorPicker {
    /** The ints from start up to end, end excluded. */
    public static IntSpan rangeUntil(int start, int end) {
        return new IntSpan(start, end - 1);
    }

    /** value held within [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
