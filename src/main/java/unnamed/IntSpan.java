/*
 * An inclusive range of ints that can be iterated. Each iterator keeps its own cursor, so several
 * loops over one span run independently.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The ints from first to last, both included (empty when last < first). */
public final class IntSpan implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IntSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            // The cursor starts at first, so hasNext is false at once when last < first. For
            // example, IntSpan(5, 3) yields nothing.
            int next = first;

            @Override
            public boolean hasNext() {
                return next <= last;
            }

            @Override
            public Integer next() {
                if (next > last) {
                    throw new NoSuchElementException();
                }
                // Returns the current value boxed, then advances the cursor.
                return next++;
            }
        };
    }
}
