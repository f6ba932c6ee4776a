/*
 * A byte sequence backed by one whole array, so size is the array length and bytes are read
 * straight from it. Substrings become BoundedByteSequence views over the same array and offsets.
 * Comparison takes a fast path for another whole array and for a bounded view, and for any other
 * kind it hands the check to the other sequence.
 */
package unnamed;

import java.util.Arrays;

public final class LiteralByteString extends ByteSequence {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final byte byteAt(int i) {
        return this . bytes [ i ] ;
    }

    @Override
    public final int partialHash(int h, int length) {
        // Hashes bytes from index 0 for the given length, continuing from the hash h.
        return ByteHashing.partialHash(h, 0, length, this . bytes);
    }

    @Override
    public final int size() {
        return this . bytes . length;
    }

    @Override
    public final ByteSequence substring(int start, int end) {
        byte[] data = this . bytes;
        // checkRange yields the substring length; a length of zero returns the shared EMPTY
        // sequence.
        int k = ByteSequence.checkRange(start, end, data.length);
        if (k == 0) return ByteSequence.EMPTY;
        return new BoundedByteSequence(data, start, k);
    }

    @Override
    public final void copyTo(int count, byte[] dest) { System.arraycopy(this . bytes, 0, dest, 0, count); }

    @Override
    public final void writeTo(BlurredSnapshot out) throws HttpException {
        out . write(this . bytes, 0, this . bytes . length);
    }

    @Override
    public final boolean equalsBytes(ByteSequence other) {
        if (other instanceof LiteralByteString) {
            // Two whole arrays are equal when Arrays.equals finds the same length and contents.
            return Arrays.equals(this . bytes, ((LiteralByteString) other) . bytes);
        }
        if (other instanceof BoundedByteSequence) {
            BoundedByteSequence bv = (BoundedByteSequence) other;
            int otherSize = bv . length;
            byte[] data = this . bytes;
            int length = data.length;
            int i = otherSize;
            // When this array is longer than the other view, an IllegalArgumentException is thrown
            // rather than returning false.
            if (length > i) {
                throw new IllegalArgumentException("Length too large: " + length + length);
            }
            int rangeEnd = 0 + length;
            if (rangeEnd <= i) {
                // The view's bytes start at its offset, so position 0 here is lined up with offset
                // in the other array.
                int otherOffset = bv.offset + 0;
                byte[] otherBytes = bv.bytes;
                return ByteSequence.rangeEquals(0, otherOffset, length, data, otherBytes);
            }
            else ExceptionThrower.throwIllegalArgument(StringUtil.joinNumbers(length, otherSize, "Ran off end of other: 0, ", ", "));
            return false;
        }
        // For other sequence types, comparison is handed to the other object with the arguments
        // swapped.
        return other.equalsBytes(this);
    }
}
