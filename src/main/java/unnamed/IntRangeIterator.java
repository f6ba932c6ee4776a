/*
 * Iterates an inclusive int progression from start to end by step. next boxes each value, and
 * nextInt returns the raw int. hasMore starts false when the range is empty for the sign of step.
 * The last value is found by an exact equality check against end.
 */
package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

    public boolean hasMore;

    public final int last;

    public int next;

    public final int step;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;

        boolean has = false;

        if (step > 0) {
            if (start <= end) {
                has = true;
            }
        } else if (start >= end) {
            has = true;
        }

        this.hasMore = has;
        // An empty range sets next to end, so the first nextInt call reaches the end branch with
        // hasMore already false and fails.
        this.next = has ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    /**
     * Returns the current value and adds step to it. When the value equals last, hasMore is
     * cleared instead, and any later call fails. For example, (1, 5, 2) yields 1, 3, 5.
     */
    public final int nextInt() {
        int value = this.next;

        if (value == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
                return value;
            }
            ActionHelper.failNoSuchElement();
            return 0;
        }
        this.next = this.step + value;

        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
