/*
 * Forwards hasNext, next and remove straight to the wrapped iterator, adding no state or checks.
 */
package unnamed;

import java.util.Iterator;

/** The iterator a SwitchableCollection hands out, passing each call to the one it wraps. */
public final class IteratorAdapter implements Iterator {
    public final Iterator iterator;

    public IteratorAdapter(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }

    @Override
    public void remove() {
        // Whether remove works depends on the wrapped iterator; if it refuses, the exception comes
        // from here.
        this.iterator.remove();
    }
}
