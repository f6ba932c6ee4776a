/*
 * Combines four bytes of an array into one int, most significant byte first.
 */
package unnamed;

/** Reads start codes from MPEG program stream data. */
public final class PacketUtil {

    /** The big-endian int of the four bytes of data at position. */
    public static int readInt(int position, byte[] data) {
        // Masking with 0xFF stops a negative byte from sign-extending over the higher bytes; for
        // example, bytes 12 34 56 78 give 0x12345678. position must leave three more bytes in
        // data, or the index fails.
        return ((data[position] & 0xFF) << 24) | ((data[position + 1] & 0xFF) << 16)
                | ((data[position + 2] & 0xFF) << 8) | (data[position + 3] & 0xFF);
    }
}
