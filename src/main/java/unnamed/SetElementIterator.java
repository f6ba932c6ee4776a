/*
 * Wraps the iterator of set.elements and keeps set.size in step with it whenever an element is
 * removed.
 */
package unnamed;

import java.util.Iterator;

/** Walks the elements of a MutableElementSet; remove takes the last one out of the set. */
public final class SetElementIterator implements Iterator {
    public final MutableElementSet set;
    public final Iterator iterator;

    public SetElementIterator(MutableElementSet set) {
        this.set = set;
        this.iterator = set.elements.iterator();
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
        this.iterator.remove();
        // size is read back from elements rather than decremented, so it matches after every
        // successful removal.
        this.set.size = this.set.elements.size();
    }
}
