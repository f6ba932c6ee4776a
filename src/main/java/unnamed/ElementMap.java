/*
 * Wraps a map and answers containment and emptiness questions about its values.
 */
package unnamed;

import java.util.Map;

/** A map whose values a read-only SwitchableCollection (mode 1) shows; size is its entry count. */
public final class ElementMap {
    public final Map entries;
    public final int size;

    public ElementMap(Map entries) {
        this.entries = entries;
        // The size is captured once, so entries added or removed later do not change size or
        // isEmpty, while containsElement reads the live map.
        this.size = entries.size();
    }

    public boolean containsElement(Object element) {
        // Searches values, not keys.
        return this.entries.containsValue(element);
    }

    public boolean isEmpty() {
        return this.size == 0;
    }
}
