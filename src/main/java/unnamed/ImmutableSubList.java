/*
 * Shows a window of length elements starting at offset within a parent immutable list, and shares
 * the parent's backing array instead of copying it.
 */
package unnamed;

public final class ImmutableSubList extends BaseImmutableList {
    public final BaseImmutableList list;
    public final transient int length;
    public final transient int offset;

    public ImmutableSubList(BaseImmutableList parent, int i, int i2) {
        super((byte) 1);
        this.list = parent;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int internalArrayEnd() {
        // Bounds are relative to the parent's own start. Offset 2 in a parent that starts at 3
        // begins at 5.
        return this.list.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.list.internalArrayStart() + this.offset;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against this window's length, not against the parent's size.
        StringUtils.checkElementIndex(i, this.length);
        return this.list.get(i + this.offset);
    }

    @Override
    public final Object[] internalArray() {
        return this.list.internalArray();
    }

    @Override
    public final BaseImmutableList subList(int i, int i2) {
        // A sublist of a window is created on the parent with shifted bounds. For example, [1,3)
        // of a window at offset 4 becomes [5,7) of the parent.
        StringUtils.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        return this.list.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
