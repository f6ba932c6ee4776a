/*
 * Splits a sequence of item widths into lines of a fixed slot count. It counts the lines once up
 * front and rebuilds any one line on demand by replaying the same greedy packing. lineCount and
 * lineFor agree only because both loops use the same clamp and the same rule for opening a line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs items into lines of slotsPerLine slots in item order; an item that does not fit in what is
 * left of a line starts the next line.
 */
public final class SpanLayout {
    public final int slotsPerLine;
    public final List<SpanSize> itemSpans;
    public final int lineCount;

    public SpanLayout(int slotsPerLine, List<SpanSize> itemSpans) {
        this.slotsPerLine = slotsPerLine;
        this.itemSpans = itemSpans;
        int lines = 0;
        int used = slotsPerLine;
        for (SpanSize span : itemSpans) {
            // Widths over slotsPerLine are clamped, so an oversized item fills one line on its
            // own.
            int size = Math.min((int) span.value, slotsPerLine);
            if (used + size > slotsPerLine) {
                lines++;
                used = 0;
            }
            used += size;
        }
        this.lineCount = lines;
    }

    public LineInfo lineFor(int lineIndex) {
        int line = -1;
        int used = slotsPerLine;
        int firstIndex = 0;
        List<SpanSize> spans = new ArrayList<>();
        for (int i = 0; i < itemSpans.size(); i++) {
            SpanSize span = itemSpans.get(i);
            int size = Math.min((int) span.value, slotsPerLine);
            if (used + size > slotsPerLine) {
                // Stops at the item that would open the line after the wanted one, so spans then
                // holds exactly that line's items.
                if (line == lineIndex) {
                    break;
                }
                line++;
                used = 0;
                firstIndex = i;
                spans.clear();
            }
            used += size;
            spans.add(span);
        }
        // An index past the last line never matches and throws; so does any lookup when there are
        // no items, since line stays -1.
        if (line != lineIndex) {
            throw new IndexOutOfBoundsException("line " + lineIndex + " of " + lineCount);
        }
        return new LineInfo(firstIndex, spans);
    }

    /** The number of slots the items of the line take together. */
    public int spanOf(int lineIndex) {
        // Sums the clamped widths again, so an oversized item counts as slotsPerLine.
        int total = 0;
        for (SpanSize span : lineFor(lineIndex).spans) {
            total += Math.min((int) span.value, slotsPerLine);
        }
        return total;
    }
}
