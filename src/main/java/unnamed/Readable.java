/*
 * A byte-level view of ByteData that applies a transform to each single read and each range copy.
 */
package unnamed;

/** Reads bytes of a ByteData through a transform (TaggedHolder kind 17: XOR with a block key). */
public interface Readable {
    byte readByte(ByteData data, int offset);

    ByteData copyBytes(ByteData data, int startPosition, int endPosition);
}
