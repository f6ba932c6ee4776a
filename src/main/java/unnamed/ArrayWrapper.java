/*
 * Adapts an Object array to the List interface without copying it. get and set index straight into
 * the array and size is its length. add and remove fall back to AbstractList, which throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A fixed-size list view of an array: reads and writes go to the array itself. */
public final class ArrayWrapper extends AbstractList<Object> implements RandomAccess {
    public final Object[] delegate;

    public ArrayWrapper(Object[] delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get(int index) {
        // An out-of-range index throws the array's ArrayIndexOutOfBoundsException.
        return this.delegate[index];
    }

    @Override
    public Object set(int index, Object element) {
        Object previous = this.delegate[index];
        this.delegate[index] = element;
        return previous;
    }

    @Override
    public int size() {
        return this.delegate.length;
    }
}
