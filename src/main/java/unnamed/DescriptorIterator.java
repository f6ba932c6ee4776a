/*
 * Iterates a TypeDescriptor's element descriptors by position, from 0 up to getElementsCount,
 * reading the count afresh on each hasNext.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Goes through the element descriptors of a TypeDescriptor in order. */
public final class DescriptorIterator implements Iterator {
    public final TypeDescriptor descriptor;
    /**
     * Next position to hand out; starts at 0 and passes each element that next returns.
     */
    public int index;

    public DescriptorIterator(TypeDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.descriptor.getElementsCount();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.descriptor.getElementDescriptor(this.index++);
    }
}
