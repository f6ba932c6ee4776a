/*
 * Reads sample sizes one at a time from an atom payload. The constructor consumes the header, and
 * each readSample call advances the shared buffer by one field, or by one byte for every two 4-bit
 * fields.
 */
package unnamed;

/** Reads sample sizes stored as 4, 8 or 16 bit fields. */
public final class SampleSizeReader implements SampleSizeBox {
  public final ByteReader buffer;
  public final int fieldSize;
  public final int sampleCount;

  public int sampleIndex;
  public short pendingByte;

  public SampleSizeReader(final AtomPayload stsz) {
    buffer = stsz.data;
    buffer.skipBytes(12);
    // Only the low 8 bits are kept, as the field width in bits.
    fieldSize = buffer.readInt() & 0x000000FF;
    sampleCount = buffer.readInt();
  }

  @Override
  public final int getSampleCount() { return sampleCount; }

  @Override
  public final int getFixedSize() { return -1; }

  @Override
  public final int readSample() {
    final int i;
    // Any fieldSize other than 8 or 16 is read as 4-bit, and sampleIndex advances only on that
    // path.
    if (fieldSize == 8) {
      i = buffer.readUnsignedByte();
    } else if (fieldSize == 16) {
      i = buffer.readUnsignedShort();
    } else {
      // Two 4-bit sizes share one byte: high nibble first, then low nibble.
      if (sampleIndex++ % 2 == 0) {
        // Kept so that the next, odd call can return its low nibble; for example 0x5C gives 5 and
        // then 12.
        pendingByte = (short) buffer.readUnsignedByte();
        i = (pendingByte & 240) >> 4;
      } else {
        i = (pendingByte & 15);
      }
    }
    return i;
  }
}
