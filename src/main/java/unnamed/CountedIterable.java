/*
 * Wraps a source sequence with a count that the constructor requires to be non-negative; drop
 * folds a further count into one wrapper over the same source, and iteration is handed to
 * CountedIterator.
 */
package unnamed;

import java.util.Iterator;

public final class CountedIterable implements ItemSequence, SkippableSequence {
    public final ItemSequence source;
    public final int count;

    public CountedIterable(ItemSequence source, int count) {
        this.source = source;
        this.count = count;
        if (count >= 0) {
            return;
        }
        ErrorHelpers.failWithValue("count must be non-negative, but was ", count, 46);
        throw null;
    }

    @Override 
    public ItemSequence drop(int n) {
        // Example: a wrapper with count 3 given drop(2) becomes a wrapper over the same source
        // with count 5.
        int total = n + this.count;
        // On overflow, wrap this sequence instead of summing the counts.
        if (total < 0) {
            return new CountedIterable(this, n);
        }
        return new CountedIterable(this.source, total);
    }

    @Override 
    public Iterator iterator() {
        return new CountedIterator(this);
    }
}
