/*
 * Scans top-level ISO boxes for one fixed type and announces it as an image/heic track with
 * motion-photo metadata. It then hands the data after that box header to an inner ISO reader,
 * through a wrapper offset by that position. read loops over a one-byte state: 0 reads a header, 1
 * skips a box, 2 sniffs the embedded data, 3 delegates, and any other value returns -1. init must
 * run first, because the header and sniff paths use the sink it stores.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class HeicExtractor implements ContainerExtractor {
    public ExtractorSink extractorOutput;
    public IsoMediaExtractor imageReader;
    public final ParsableByteArray scratch = new ParsableByteArray(16);
    public StartOffsetWrapper bufferedInput;
    public InputSource input;
    public int atomType;
    public long atomSize;
    /**
     * Header bytes already consumed for the current box, 8 or 16 once read; skipping subtracts
     * this from atomSize.
     */
    public int headerBytesRead;
    /**
     * Position just past the matched box header, or -1 until one is found; the wrappers and the
     * position shift after delegation use it as their base.
     */
    public long metaPosition = -1L;
    public byte state = 0;

    @Override
    public final int read(InputSource source, ReadPosition readPosition) throws IOException {
        while (true) {
            int i = 1;
            byte b = this.state;
            if (b != 0) {
                if (b != i) {
                    if (b != 2) {
                        if (b != 3) {
                            return -1;
                        }
                        if (this.bufferedInput == null || source != this.input) {
                            this.input = source;
                            this.bufferedInput = new StartOffsetWrapper(source, this.metaPosition);
                        }
                        IsoMediaExtractor reader = this.imageReader;
                        int g = reader.read(this.bufferedInput, readPosition);
                        // On a result of 1 the position is moved from the wrapped input's frame to
                        // the outer one, e.g. 500 with metaPosition 1200 becomes 1700.
                        if (g == 1) {
                            readPosition.position += this.metaPosition;
                        }
                        return g;
                    } else {
                        if (this.imageReader == null) {
                            this.imageReader = new IsoMediaExtractor(ParserConfig.DEFAULT, 8);
                        }
                        StartOffsetWrapper wrappedInput = new StartOffsetWrapper(source, this.metaPosition);
                        this.bufferedInput = wrappedInput;
                        // A rejected sniff resets the sink and gives it an unseekable map, and
                        // state 4 makes the next loop pass return -1.
                        if (this.imageReader.sniff(wrappedInput)) {
                            long j = this.metaPosition;
                            this.imageReader.init(new StartOffsetWrapper(j, Objects.requireNonNull(this.extractorOutput), (byte) 4));
                            this.state = (byte) 3;
                        } else {
                            ExtractorSink sink = this.extractorOutput;
                            sink.reset();
                            this.extractorOutput.setListener(new UnseekableMap(-9223372036854775807L, 0L));
                            this.state = (byte) 4;
                        }
                    }
                } else {
                    // Skips what remains of a non-matching box, e.g. 92 bytes of a 100-byte box
                    // with an 8-byte header, then clears headerBytesRead so the next pass reads a
                    // fresh header.
                    source.skipFully((int) (this.atomSize - this.headerBytesRead));
                    this.headerBytesRead = 0;
                    this.state = (byte) 0;
                }
            } else {
                int headerBytes = this.headerBytesRead;
                ParsableByteArray parsableByteArray = this.scratch;
                if (headerBytes == 0) {
                    // If the header read returns false, no matching box was found: the sink gets
                    // an unseekable map and reading stops.
                    if (!source.tryReadFully(parsableByteArray.data, 0, 8, true)) {
                        ExtractorSink sink2 = this.extractorOutput;
                        sink2.reset();
                        this.extractorOutput.setListener(new UnseekableMap(-9223372036854775807L, 0L));
                        this.state = (byte) 4;
                        return -1;
                    }
                    this.headerBytesRead = 8;
                    parsableByteArray.setPosition(0);
                    this.atomSize = parsableByteArray.readUnsignedInt();
                    this.atomType = parsableByteArray.readInt();
                }
                long boxSize = this.atomSize;
                // A size of 1 means a 64-bit size follows the header
                if (boxSize == i) {
                    // The 64-bit size sits at offset 8; after the two 4-byte reads the position is
                    // already 8, so the long read picks it up.
                    source.readFully(parsableByteArray.data, 8, 8);
                    this.headerBytesRead += 8;
                    boxSize = parsableByteArray.readUnsignedLongToLong();
                    this.atomSize = boxSize;
                }
                // Box type 'mpvd'
                if (this.atomType == 1836086884) {
                    long n = source.getPosition();
                    this.metaPosition = n;
                    // The second value is the box start and the last is its payload length, e.g. n
                    // 1216 with a 16-byte header and boxSize 4016 gives 1200 and 4000.
                    MotionPhotoInfo motionPhotoInfo = new MotionPhotoInfo(0L, n - this.headerBytesRead, -9223372036854775807L, n, boxSize - ((long) this.headerBytesRead));
                    ExtractorSink sink3 = this.extractorOutput;
                    TrackSink track = sink3.getSpan(1024, 4);
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.setMimeType("image/heic");
                    formatBuilder.metadata = new EntryChain(motionPhotoInfo);
                    track.format(new TrackFormat(formatBuilder));
                    this.state = (byte) 2;
                } else {
                    this.state = (byte) 1;
                }
            }
        }
    }

    @Override
    public final boolean sniff(InputSource source) throws IOException {
        return MetadataParser.sniff(source, true);
    }

    @Override
    public final void release() {
        if (this.imageReader != null) {
            this.imageReader = null;
        }
    }

    @Override
    public final void seek(long j, long j2) {
        // Seeking to 0 restarts the box scan and drops the inner reader for state 2 to recreate;
        // other positions are forwarded only while delegating.
        if (j == 0) {
            this.state = 0;
            this.headerBytesRead = 0;
            this.metaPosition = -1L;
            if (this.imageReader != null) {
                this.imageReader = null;
                return;
            }
            return;
        }
        if (this.state == 3) {
            IsoMediaExtractor reader = this.imageReader;
            reader.seek(j, j2);
        }
    }

    @Override
    public final void init(ExtractorSink sink) {
        this.extractorOutput = sink;
    }
}
