/*
 * A forward iterator over ImmutableItems. The cursor starts at 0, and hasNext reads the size on
 * every call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Goes through an ImmutableItems list in order. */
public final class ItemIterator implements Iterator {
    public final ImmutableItems items;
    public int position;

    public ItemIterator(ImmutableItems items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return position < items.size();
    }

    @Override
    public Object next() {
        // Checks first, so running past the end raises NoSuchElementException rather than an index
        // error.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items.get(position++);
    }
}
