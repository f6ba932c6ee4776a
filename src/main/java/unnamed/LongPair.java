/*
 * Immutable pair of two longs with value-based equals and hashCode, so it can serve as a hash key.
 */
package unnamed;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LongPair) {
            LongPair longPair = (LongPair) obj;
            // first is compared through ObjectUtil.areEqual and second with plain ==; hashCode
            // must stay consistent with both.
            return ObjectUtil.areEqual(this.first, longPair.first) && this.second == longPair.second;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(first) + hash(second) in int arithmetic, so (1, 2) gives 33 and
        // large values may wrap.
        return (Long.hashCode(this.first) * 31) + Long.hashCode(this.second);
    }
}
