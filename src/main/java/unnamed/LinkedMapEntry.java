/*
 * Immutable map entry carrying next and prev links so entries can form a doubly linked chain. Key
 * and value are fixed, and setValue always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public LinkedMapEntry next;
    public final Object key;
    public LinkedMapEntry prev;
    public final MappedValue value;

    public LinkedMapEntry(Object k, MappedValue v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        }

        // Keys compare with equals but values by identity, so two entries with equal yet distinct
        // MappedValue objects are not equal.
        return o instanceof LinkedMapEntry && this.key.equals(((LinkedMapEntry)o).key) && this.value == ((LinkedMapEntry)o).value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null key and value, and the constructor checks neither.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
