/*
 * State for reading timestamps: an adjuster, a byte reader, flags and three timestamps that start
 * unset. readTimestamp peeks a header without moving the reader, readInt32 decodes a big-endian
 * int, and readInto points the reader at a shared array, marks a timestamp pending and resets the
 * input's peek.
 */
package unnamed;

public final class TimestampReader {
    public final TimestampAdjuster parser;
    public final ByteReader buffer;
    public boolean hasSeenHeader;
    public boolean isSynced;
    public boolean hasPendingTimestamp;
    /**
     * -9223372036854775807 marks a timestamp as unset, the same value readTimestamp returns on
     * failure.
     */
    public long firstTimestamp = -9223372036854775807L;
    public long lastTimestamp = -9223372036854775807L;
    public long offsetTimestamp = -9223372036854775807L;

    public TimestampReader(byte Instance) {
        this.parser = new TimestampAdjuster();
        this.buffer = new ByteReader();
    }

    // Peeks a 9-byte header and, if its marker bits match, assembles the timestamp
    // from its bit fields; otherwise returns the unset value.
    public static long readTimestamp(ByteReader byteReader) {
        int position = byteReader.position;
        // With fewer than 9 bytes left, nothing is read and the unset value is returned.
        if (byteReader.bytesLeft() >= 9) {
            byte[] bArr = new byte[9];
            byteReader.readBytes(bArr, 0, 9);
            byteReader.setPosition(position);
            if ((bArr[0] & -60) == 68 && (bArr[2] & 4) == 4 && (bArr[4] & 4) == 4 && (bArr[5] & 1) == 1 && (bArr[8] & 3) == 3) {
                // Byte 0 bits 3-5 become bits 30-32, byte 0 bits 0-1 become 28-29, byte 1 becomes
                // 20-27, the top five bits of byte 2 become 15-19, its low two bits become 13-14,
                // byte 3 becomes 5-12 and the top five bits of byte 4 become 0-4.
                return ((((long) bArr[0]) >> 3) & 7) << 30 |
                        (((long) bArr[0]) & 3) << 28 |
                        (((long) bArr[1]) & 255) << 20 |
                        ((((long) bArr[2]) & 0xf8) >> 3) << 15 |
                        (((long) bArr[2]) & 3) << 13 |
                        (((long) bArr[3]) & 255) << 5 |
                        ((((long) bArr[4]) & 0xf8) >> 3);
            }
        }
        return -9223372036854775807L;
    }


    /**
     * Big-endian: bytes 01 02 03 04 from start give 0x01020304. start + 3 must lie inside the
     * array.
     */
    public static final int readInt32(int start, byte[] buffer) {
        return ((buffer[start + 3] & 255) << 0) |
                ((buffer[start + 2] & 255) << 8) |
                ((buffer[start + 1] & 255) << 16) |
                ((buffer[start] & 255) << 24);
    }

    public void readInto(ExtractorInput extractorInput) {
        byte[] data = Constants3.BYTES;
        this.buffer.reset(0, data);
        this.hasPendingTimestamp = true;
        extractorInput.resetPeek();
    }
}
