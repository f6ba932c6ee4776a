/*
 * Declares the reads a header parser needs: unsigned short and byte reads that throw at end of
 * stream, and bulk reads and skips that report how much they got.
 */
package unnamed;

/** Reads an image header from a byte source: unsigned values, byte runs and skips. */
public interface HeaderReader {
    int readUnsignedShort() throws EndOfStreamException;

    short readUnsignedByte() throws EndOfStreamException;

    /** Reads up to length bytes into buffer; -1 when none can be read. */
    int readBytes(int length, byte[] buffer);

    /** Skips up to pos bytes and gives how many were skipped. */
    long skip(long pos);
}
