/*
 * Wraps a HashSet and copies its count into the public size field after every change, so callers
 * can read size as a field; contains is the only member that leaves it alone.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

/** A set that can be changed, with its element count in size (SwitchableCollection mode 0). */
public final class MutableElementSet {
    public final HashSet<Object> elements;
    /**
     * Matches elements.size() only while every change goes through these methods; changing
     * elements directly leaves it stale.
     */
    public int size;

    public MutableElementSet(int capacity) {
        this.elements = new HashSet<>(capacity);
    }

    public boolean add(Object element) {
        boolean added = this.elements.add(element);
        // Re-read after each change rather than adjusted by one, so adding an element already
        // present, or removing an absent one, leaves size correct.
        this.size = this.elements.size();
        return added;
    }

    public boolean remove(Object element) {
        boolean removed = this.elements.remove(element);
        this.size = this.elements.size();
        return removed;
    }

    public boolean removeAll(Collection elements) {
        boolean changed = this.elements.removeAll(elements);
        this.size = this.elements.size();
        return changed;
    }

    public boolean retainAll(Collection elements) {
        boolean changed = this.elements.retainAll(elements);
        this.size = this.elements.size();
        return changed;
    }

    public boolean contains(Object element) {
        return this.elements.contains(element);
    }

    public void clear() {
        this.elements.clear();
        // Set straight to zero, since the set is empty after clear.
        this.size = 0;
    }
}
