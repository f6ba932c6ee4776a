/*
 * Copies a Blob's first length bytes into a new array, padding with zeros when the array is
 * shorter.
 */
package unnamed;

import java.util.Arrays;

/** Byte array helpers. */
public final class ByteUtils {
    /** A copy of the blob's valid bytes. */
    public static byte[] toByteArray(Blob blob) {
        return Arrays.copyOf(blob.data, blob.length);
    }
}
