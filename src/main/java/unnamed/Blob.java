/*
 * Pairs a byte array with the count of its leading bytes that hold data.
 */
package unnamed;

/** A block of bytes, of which the first length are valid. */
public final class Blob {
    public final byte[] data;
    public final int length;

    public Blob(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
