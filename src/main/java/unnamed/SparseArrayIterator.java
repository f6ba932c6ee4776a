/*
 * Holds base iterator state for a sparse array: the container, a saved modification count, the
 * slot last returned and the scan position. Concurrent changes are detected by comparing the saved
 * count with the container's modCount. Slots with negative keys are skipped. getShortAt reuses the
 * same fields to read shorts from a ByteBuffer container.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class SparseArrayIterator {
    public Object container;
    public int expectedModCount;
    public int current;
    public int index;

    public SparseArrayIterator() {
        if (Defaults.INSTANCE == null) {
            Defaults.INSTANCE = new Defaults((byte) 9);
        }
    }

    public SparseArrayIterator(int i) {
    }

    /**
     * Here container is a ByteBuffer and current is a base offset. expectedModCount acts as the
     * length, and indexes at or beyond it read as 0.
     */
    public int getShortAt(int index) {
        if (index < this.expectedModCount) return ((ByteBuffer) this.container).getShort(current + index);
        return 0;
    }

    public void checkModCount() {
        if (((SparseArrayData) this.container).modCount == this.expectedModCount) return;
        ExceptionThrower.throwConcurrentModification();
    }

    public void skipUnset() {
        while (true) {
            SparseArrayData container = (SparseArrayData) this.container;
            // Negative keys mark empty slots; the scan stops at the first non-negative key or at
            // the end.
            if (index >= container.size || container.keys[index] >= 0) return;
            this.index++;
        }
    }

    public boolean hasNext() {
        return this.index < ((SparseArrayData) this.container).size;
    }

    public void remove() {
        SparseArrayData container = (SparseArrayData) this.container;
        checkModCount();
        // current is -1 until an element is returned and again after a removal, so two removes in
        // a row throw.
        if (current != -1) {
            container.compact();
            container.removeAt(current);
            current = -1;
            // The saved count is re-synced after the iterator's own removal, so the next check
            // passes.
            expectedModCount = container.modCount;
            return;
        }
        ExceptionThrower.throwIllegalState("Call next() before removing element from the iterator.");
    }
}
