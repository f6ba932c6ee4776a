/*
 * A contract for filling a held buffer with an exact byte count from a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads length bytes from a stream into the held buffer, closing the stream after. */
public interface ReadableSource {
    void readFully(InputStream source, int length) throws IOException;
}
