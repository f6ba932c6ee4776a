/*
 * Input that can move to any byte position: it marks the stream at its start, and for backward
 * seeks resets to that mark and skips forward again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link OrderedDataInput} that reads from an {@link InputStream}.
 */
public final class SeekableInputStream extends OrderedDataInput {

  public SeekableInputStream(byte[] input) {
    super(input);
    stream.mark(/* readAheadLimit= */ Integer.MAX_VALUE);
  }

  public SeekableInputStream(InputStream stream) {
    super(stream);
    // Mark and reset are required because backward seeks depend on reset().
    if (!stream.markSupported()) {
      ExceptionThrower.throwIllegalArgument(
              "Cannot create SeekableByteOrderedDataInputStream with stream that does not support"
                  + " mark/reset");
      throw null;
    }
    this.stream.mark(/* readAheadLimit= */ Integer.MAX_VALUE);
  }

  /**
   * Forward seeks skip only the difference, while backward seeks reset and skip from zero;
   * example: at position 100, seekTo(40) resets and skips 40, and seekTo(150) skips 50.
   */
  public final void seekTo(long position) throws IOException {
    int current = this.position;
    if (current > position) {
      // resets back to the first position
      this.position = 0;
      stream.reset();
    } else {
      position -= (long) current;
    }
    skipFully((int) position);
  }

}
