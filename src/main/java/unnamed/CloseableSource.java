/*
 * A Closeable whose static close helper only calls close on the source and lets any IOException
 * propagate to the caller.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** A source that stays open until it is closed. */
public interface CloseableSource extends Closeable {
    static void close(CloseableSource source) throws IOException {
        source.close();
    }
}
