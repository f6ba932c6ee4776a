/*
 * Wraps the varargs array as given; size is fixed at its length.
 */
package unnamed;

/** A fixed list of keys read by index (ActionModeCallbackHolder.handleClick). */
public final class KeyList {
    public final Object[] keys;
    public final int size;

    public KeyList(Object... keys) {
        this.keys = keys;
        this.size = keys.length;
    }

    /**
     * Accepts only 0 to size-1. For three keys, get(3) throws "index 3, size 3".
     */
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return keys[index];
    }
}
