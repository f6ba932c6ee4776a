/*
 * A growable char array whose live contents are the first length chars of buffer.
 */
package unnamed;

import java.util.Arrays;

public final class CharBuffer extends GrowableBuffer {
    public char[] buffer;
    public int length;

    @Override
    public final Object toCharArray() {
        // Returns a copy trimmed to length, not the backing array.
        return Arrays.copyOf(buffer, length);
    }

    // cresce dobrando a capacidade, ou até minCap se for maior
    @Override
    public final void ensureCapacity(int minCap) {
        char[] buf = buffer;
        if (buf.length < minCap) {
            int doubled = buf.length * 2;
            // Example: with capacity 8, minCap 10 grows it to 16, while minCap 20 grows it to
            // exactly 20.
            buffer = Arrays.copyOf(buf, minCap < doubled ? doubled : minCap);
        }
    }

    @Override
    public final int size() {
        return length;
    }
}
