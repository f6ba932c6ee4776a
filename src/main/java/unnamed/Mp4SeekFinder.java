package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Scans for frames whose first two bytes equal tag, and reads a value from the first frame whose
 * header checks out.
 */
public final class Mp4SeekFinder implements Holder<ExtractorInput, SeekResult> {

    public final StreamMetadata source;

    public final ValueHolder positionHolder;
    public final int tag;

    public Mp4SeekFinder(StreamMetadata source,
            int tag) {
        this.source = source;
        this.tag = tag;
        this.positionHolder = new ValueHolder();
    }

    /**
     * @return The value read from the first matching frame, or the source's sample count once the
     * end of the input is reached.
     * @throws IOException If an error occurs reading from the input.
     */
    public final long findSeekPosition(ExtractorInput input) throws IOException {
        // The loop runs only while at least 7 bytes remain after the peek position.
        while (input.getPeekPosition() < input.getLength() - 6L) {

            long framePosition = input.getPeekPosition();
            // 17 bytes hold the 2-byte sync word plus up to 15 more header bytes.
            ByteReader buffer = new ByteReader(17);
            input.peekFully(buffer.data, 0, 2);
            if (buffer.readChar(0, ByteOrder.BIG_ENDIAN) == tag) {
                int bytesRead = 0;
                int read;
                // Keeps reading after short reads until 15 bytes arrive or input ends. The limit
                // records how many bytes actually arrived.
                for (; bytesRead < 15; bytesRead += read) {
                    read = input.peek(buffer.data, 2 + bytesRead, 15 - bytesRead);
                    if (read == -1) {
                        break;
                    }
                }
                buffer.setLimit(bytesRead + 2);
                // Move the peek position back to the start of the candidate frame.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (framePosition - input.getPosition()));
                if (CommonUtil.checkFrameHeader(buffer, source, tag, positionHolder)) {
                    return positionHolder.value;
                }
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (framePosition - input.getPosition()));
            }
            // Moves forward 1 byte search.
            input.advancePeekPosition(1);
        }
        // Reaching the end moves the peek position to the end and returns the source's sample
        // count.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return source.sampleCount;
        }
        return positionHolder.value;
    }

    @Override
    public SeekResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
        long inputPosition = input.getPosition();
        // Find the first match and jump out the loop.
        long intermediatePosition = findSeekPosition(input);
        // After a match the peek position is back at that frame's start.
        long nextInputPosition = input.getPeekPosition();
        // Skips at least 6 bytes, or the minimum frame size, so the second scan cannot match the
        // same frame.
        input.advancePeekPosition(Math.max(6, source.minFrameSize));
        // Find the second match and jump out the loop.
        long intermediatePosition2 = findSeekPosition(input);
        long nextInputPosition2 = input.getPeekPosition();
        // Three cases: the target lies between the two frames, both frames are at or below it, or
        // the first frame is already above it.
        if (intermediatePosition <= targetTimestamp && intermediatePosition2 > targetTimestamp) {
            return new SeekResult(0, -9223372036854775807L, nextInputPosition);
        } else if (intermediatePosition2 <= targetTimestamp) {
            return new SeekResult(-2, intermediatePosition2, nextInputPosition2);
        } else {
            return new SeekResult(-1, intermediatePosition, inputPosition);
        }
    }

}
