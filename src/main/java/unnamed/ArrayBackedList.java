/*
 * A read-only list over the first length slots of an array it stores without copying; any slots
 * past length are ignored.
 */
package unnamed;

import java.util.Objects;

@SuppressWarnings("serial")
public final class ArrayBackedList extends ReadOnlyList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0], 0);

    public final transient Object[] elements;
    public final transient int length;

    /**
     * dst must have room for at least length slots starting at index 0. The return value is the
     * number of elements copied.
     */
    public final int copyInto(Object[] dst) {
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }

    /**
     * The index is checked against length by ContextHelper.checkIndex before the slot is read, and
     * a null slot throws NullPointerException.
     */
    public final Object get(int index) {
        ContextHelper.checkIndex(index, length);
        Object element = elements[index];
        Objects.requireNonNull(element);
        return element;
    }
    public ArrayBackedList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object[] getArray() {
        return elements;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getLength() {
        return length;
    }
}
