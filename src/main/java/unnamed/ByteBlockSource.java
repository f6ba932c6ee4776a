package unnamed;

/** Gives 8-byte key blocks by index (TaggedHolder kind 17 XORs each byte it reads with its block). */
public interface ByteBlockSource {
    /** Fills out (8 bytes) with the block at blockIndex. */
    void readBlock(int blockIndex, byte[] out);
}
