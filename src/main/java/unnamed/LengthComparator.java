/*
 * Compares its arguments as byte arrays, by length only: two arrays of equal length compare as
 * equal whatever they contain, and anything that is not a byte[] fails the cast.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders byte arrays by length alone (kind 15, ByteArrayPool.releaseSortedBuffer).
 */
public final class LengthComparator implements Comparator<Object> {
    public final byte kind;

    public LengthComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((byte[]) first).length, ((byte[]) second).length);
    }
}
