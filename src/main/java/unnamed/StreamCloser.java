/*
 * Closes a stream and logs an IOException from close instead of passing it on; a null stream is
 * ignored.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams whose close failure does not matter any more. */
public final class StreamCloser {
    public static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        // Only IOException is caught, so a runtime exception thrown by close still propagates.
        try {
            stream.close();
        } catch (IOException e) {
            Logger2.error("StreamCloser", e);
        }
    }
}
