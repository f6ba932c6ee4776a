/*
 * Peeks at nine pack-header bytes without moving the reader, checks their marker bits, and
 * assembles the 33-bit SCR base from fields spread over bytes 0 to 4.
 */
package unnamed;

/** Reads the system clock reference (SCR) of an MPEG-2 program stream pack header. */
public final class ScrUtil {

    /** Returned when no SCR could be read (Long.MIN_VALUE + 1). */
    public static final long NO_VALUE = -9223372036854775807L;

    /**
     * Reads the 33-bit SCR base from the pack header bytes that follow the pack start code, at
     * buffer's position, which is left unchanged. Returns NO_VALUE when fewer than 9 bytes remain
     * or the marker bits are wrong.
     */
    public static long readScrValue(ByteReader buffer) {
        if (buffer.bytesLeft() < 9) {
            return NO_VALUE;
        }
        byte[] b = new byte[9];
        int position = buffer.position;
        buffer.readBytes(b, 0, 9);
        buffer.setPosition(position);
        // Byte 0 must begin with bits 01 and have bit 2 set; bytes 2, 4, 5 and 8 carry further
        // marker bits.
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04
                || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
            return NO_VALUE;
        }
        // For example, b[0]=0x4C with all other SCR bits zero gives 1 << 30 = 1073741824.
        return (((b[0] & 0x38L) >> 3) << 30)
                | ((b[0] & 0x03L) << 28)
                | ((b[1] & 0xFFL) << 20)
                | (((b[2] & 0xF8L) >> 3) << 15)
                | ((b[2] & 0x03L) << 13)
                | ((b[3] & 0xFFL) << 5)
                | ((b[4] & 0xF8L) >> 3);
    }
}
