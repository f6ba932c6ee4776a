/*
 * A cursor over a byte array, where position is the next byte to read and limit ends the readable
 * part. Reads are big-endian and advance position, except readChar, which reads at an absolute
 * index. No read compares against limit, so bytesLeft is how a caller learns what remains. reset
 * and setData let one reader be reused for new content.
 */
package unnamed;

/** Reads big-endian values from a byte array, advancing its position. */
public final class ByteReader {
    public byte[] data;
    public int position;
    /** End of the readable bytes in data. */
    public int limit;

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Starts empty; reset grows data as needed. */
    public ByteReader() {
        this.data = new byte[0];
    }

    /** Makes data at least limit bytes long, with position 0 and the given limit. */
    public void reset(int limit) {
        if (data.length < limit) {
            // Only a shorter array is replaced; an array that is large enough is kept along with
            // its old bytes.
            data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    /** Holds size zeroed bytes, all readable. */
    public ByteReader(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    /** Same as setData: data replaced, readable from position to its end. */
    public void reset(int position, byte[] data) {
        setData(position, data);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** The char of the two bytes at index of data, in the given order; position is not moved. */
    public char readChar(int index, java.nio.ByteOrder order) {
        int first = data[index] & 0xff;
        int second = data[index + 1] & 0xff;
        return order == java.nio.ByteOrder.BIG_ENDIAN ? (char) ((first << 8) | second) : (char) ((second << 8) | first);
    }

    /** Replaces data; its whole length becomes readable from position. */
    public void setData(int position, byte[] data) {
        this.data = data;
        this.limit = data.length;
        this.position = position;
    }

    public void skipBytes(int n) {
        position += n;
    }

    public int readUnsignedShort() {
        // The bytes 0x12 and 0x34 give 4660 (0x1234).
        int value = ((data[position] & 0xff) << 8) | (data[position + 1] & 0xff);
        position += 2;
        return value;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        // & 0xff turns the signed byte into a value from 0 to 255, so -1 becomes 255.
        return data[position++] & 0xff;
    }

    public int readInt() {
        // The result is signed: the bytes FF FF FF FE give -2.
        int value = ((data[position] & 0xff) << 24) | ((data[position + 1] & 0xff) << 16)
                | ((data[position + 2] & 0xff) << 8) | (data[position + 3] & 0xff);
        position += 4;
        return value;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
