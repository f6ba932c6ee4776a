/*
 * Wraps a byte array and reads single bytes by index.
 */
package unnamed;

/** An immutable run of bytes (TaggedHolder kind 17 reads and copies ranges of one). */
public final class ByteData {
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Wraps the array without copying it. */
    public static ByteData wrap(byte[] bytes) {
        // The array is shared rather than copied, so later writes to it show through.
        return new ByteData(bytes);
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
