/*
 * Iterator that yields every element of the first iterator and then every element of the second.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatIterator<E> implements Iterator<E> {
    public final Iterator<? extends E> first;
    public final Iterator<? extends E> second;

    public ConcatIterator(Iterator<? extends E> first, Iterator<? extends E> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override
    public final E next() {
        if (this.first.hasNext()) {
            return this.first.next();
        }
        return this.second.next();
    }
}
