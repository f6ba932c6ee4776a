/*
 * Presents the range from offset to offset plus size of a SnapshotList as a mutable List. Reads
 * and writes go to backing with offset added, and each write through this view updates size and
 * re-reads the backing list's modification count, so only changes made elsewhere trip
 * checkForComodification. retainAll replaces the whole backing list with a filtered copy and
 * retries until its compare-and-set succeeds.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubListView implements List, MutableListMarker {

    public final SnapshotList backing;
    /**
     * Start of the view in backing indices; view index i maps to backing index offset + i.
     */
    public final int offset;
    /**
     * Modification count of backing as last seen by this view; a mismatch means the list changed
     * behind it.
     */
    public int modCount;
    /**
     * Element count of the view, kept in step by each mutating method rather than derived from
     * backing.
     */
    public int size;

    public SubListView(SnapshotList backing, int offset, int end) {
        this.backing = backing;
        this.offset = offset;
        this.modCount = SuspendCalls.currentModCount(backing);
        // For example offset 2 and end 6 give a view over backing indices 2 to 5, size 4.
        this.size = end - offset;
    }

    @Override
    public final void add(int i, Object element) {
        checkForComodification();
        this.backing.add(this.offset + i, element);
        this.size++;
        this.modCount = SuspendCalls.currentModCount(this.backing);
    }

    @Override
    public final boolean add(Object element) {
        checkForComodification();
        this.backing.add(this.offset + this.size, element);
        this.size++;
        this.modCount = SuspendCalls.currentModCount(this.backing);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appending inserts at the view's end, which is backing index offset + size.
        return addAll(this.size, collection);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        checkForComodification();
        boolean addAll = this.backing.addAll(index + this.offset, collection);
        // size and modCount change only when backing reports that the add happened.
        if (addAll) {
            this.size += collection.size();
            this.modCount = SuspendCalls.currentModCount(this.backing);
        }
        return addAll;
    }

    public final void checkForComodification() {
        if (SuspendCalls.currentModCount(this.backing) != this.modCount) {
            ExceptionThrower.throwConcurrentModification();
        }
    }

    @Override
    public final void clear() {
        // An empty view returns at once, without even the modification check.
        if (this.size > 0) {
            checkForComodification();
            this.backing.removeRange(this.offset, this.offset + this.size);
            this.size = 0;
            this.modCount = SuspendCalls.currentModCount(this.backing);
        }
    }

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = collection;
        // An empty collection is contained in any view, empty or not.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkForComodification();
        // The index is checked against the view's size, so index 0 on an empty view fails even
        // when backing has elements.
        SuspendCalls.checkIndex(index, this.size);
        return this.backing.get(this.offset + index);
    }

    @Override
    public final int indexOf(Object element) {
        checkForComodification();
        Iterable range = DefaultColorPicker.range(this.offset, this.size + this.offset);
        IntRangeIterator iterator = (IntRangeIterator) range.iterator();
        while (iterator.hasMore) {
            int nextInt = iterator.nextInt();
            if (ObjectUtil.equals(element, this.backing.get(nextInt))) {
                // Results are view-relative: with offset 3, a match at backing index 5 returns 2.
                return nextInt - this.offset;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object element) {
        checkForComodification();
        int i = this.offset;
        for (int i2 = this.offset + this.size - 1; i2 >= i; i2--) {
            if (ObjectUtil.equals(element, this.backing.get(i2))) {
                return i2 - this.offset;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        checkForComodification();
        IndexRef indexRef = new IndexRef();
        // The shared IndexRef starts one before the requested position, for example -1 for
        // listIterator(0).
        indexRef.value = index - 1;
        return new SubListIterator(indexRef, this);
    }

    @Override
    public final Object remove(int index) {
        Object remove;
        checkForComodification();
        remove = this.backing.remove(this.offset + index);
        this.size--;
        this.modCount = SuspendCalls.currentModCount(this.backing);
        return remove;
    }

    @Override
    public final boolean remove(Object element) {
        int indexOf = indexOf(element);
        if (indexOf >= 0) {
            remove(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator it = collection.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            // remove is evaluated before changed, so every element of collection is tried even
            // after an earlier removal succeeded.
            changed = remove(it.next()) || changed;
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        checkForComodification();
        SnapshotList list = this.backing;
        int i = this.offset;
        int i2 = this.size + i;
        int size = list.size();
        boolean z;
        do {
            int modification;
            SnapshotListData value;
            // The modification number and list are read together under LOCK, so the later
            // compare-and-set is given the same version the copy is built from.
            synchronized (SuspendCalls.LOCK) {
                StateRecord head = list.head;
                StateRecord record = (StateRecord) SnapshotKt.readable(head);
                modification = record.modification;
                value = record.list;
            }
            ListBuilder builder = value.builder();
            // The filter runs on a builder copy of the same index range, leaving backing untouched
            // until the swap.
            builder.subList(i, i2).retainAll(collection);
            SnapshotListData result = builder.build();
            // An unchanged result means nothing was removed, so the loop exits without writing.
            if (ObjectUtil.equals(result, value)) {
                break;
            }
            StateRecord w2 = list.head;
            LocalSnapshot tmpSnapshot;
            synchronized (SnapshotKt.GLOBAL_LOCK) {
                tmpSnapshot = SnapshotKt.takeSnapshot();
                // compareAndSet is given the modification number read above; a false result
                // repeats the loop from a fresh read.
                z = SuspendCalls.compareAndSet((StateRecord) SnapshotKt.writable(w2, list, tmpSnapshot), modification, result, true);
            }
            SnapshotKt.notifyWrite(tmpSnapshot, list);
        } while (!z);

        // The number removed equals the drop in backing size: a 5-element view that loses 2
        // shrinks backing by 2, so size goes from 5 to 3.
        int size2 = size - list.size();
        if (size2 > 0) {
            this.modCount = SuspendCalls.currentModCount(this.backing);
            this.size -= size2;
        }
        return size2 > 0;
    }

    @Override
    public final Object set(int index, Object element) {
        // Here the index is checked before the modification check, the reverse of get.
        SuspendCalls.checkIndex(index, this.size);
        checkForComodification();
        Object obj2 = this.backing.set(index + this.offset, element);
        this.modCount = SuspendCalls.currentModCount(this.backing);
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Bounds are relative to this view; with offset 4, subList(1, 3) yields a new view over
        // backing indices 5 to 6.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.size) {
            ArgumentChecks.throwIllegalArgument("fromIndex or toIndex are out of bounds");
        }
        checkForComodification();
        return new SubListView(this.backing, fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final Object[] toArray() {
        return BundleUtils.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return BundleUtils.toArray(this, array);
    }
}
