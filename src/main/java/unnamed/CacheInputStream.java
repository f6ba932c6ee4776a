/*
 * Wraps a cache entry's stream with pushback support and ties its lifetime to the read that opened
 * it: closing the stream releases that read's connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/** The stream of a cache entry; closing it releases the binding of the read that opened it. */
public final class CacheInputStream extends PushbackInputStream {
    public final CacheLoadTask task;

    public CacheInputStream(CacheLoadTask task, InputStream in) {
        super(in);
        this.task = task;
    }

    @Override
    public void close() throws IOException {
        // The release sits in finally, so the binding is given back even when closing the inner
        // stream throws an IOException.
        try {
            super.close();
        } finally {
            this.task.connection.release();
        }
    }
}
