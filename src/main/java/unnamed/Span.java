/*
 * Holds one run of a list that is split into runs, and finds which run covers a given item index.
 */
package unnamed;

/** A run of size items from start that share one content (the intervals TaggedHolder.addInterval appends). */
public final class Span {
    public final int start;
    public final int size;
    public final IntervalContent value;

    public Span(int start, int size, IntervalContent value) {
        this.start = start;
        this.size = size;
        this.value = value;
    }

    /** Binary search of the spans (sorted by start, none empty) for the one holding index. */
    public static int indexOf(int index, KeyboardEventQueue spans) {
        int low = 0;
        int high = spans.size - 1;
        // Finds the last span whose start is at most index. For spans starting at 0, 5 and 9 with
        // index 7: mid 1 (start 5 ≤ 7) sets low to 1, mid 2 (start 9 > 7) sets high to 1, and the
        // result is 1.
        while (low < high) {
            // Rounding mid up keeps the loop moving when low becomes mid. With low 0 and high 1,
            // mid is 1 and not 0, so the loop cannot stall.
            int mid = (low + high + 1) >>> 1;
            if (((Span) spans.items[mid]).start <= index) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        // With no spans, high starts at -1, the loop is skipped and the result is still 0, so
        // callers need at least one span.
        return low;
    }
}
