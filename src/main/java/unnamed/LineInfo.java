/*
 * A pair of a line's first item index and the spans of its items; the list is stored as passed in,
 * without a copy.
 */
package unnamed;

import java.util.List;

/** One line of a span layout: the index of its first item and the spans of its items in order. */
public final class LineInfo {
    public final int firstIndex;
    public final List<SpanSize> spans;

    public LineInfo(int firstIndex, List<SpanSize> spans) {
        this.firstIndex = firstIndex;
        this.spans = spans;
    }
}
