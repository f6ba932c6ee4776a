/*
 * Bundles the result of one cache read as final fields: the stream to read the entry from, the
 * service's flags for hit, staleness and partial content, and the reported byte count.
 */
package unnamed;

import java.io.InputStream;

/** What a read from the ads cache gives: the entry's stream and what the service said of it. */
public final class CacheResponse {
    public final InputStream stream;
    public final boolean cacheHit;
    public final boolean stale;
    public final long byteCount;
    public final boolean partial;

    public CacheResponse(InputStream stream, boolean cacheHit, boolean stale, long byteCount, boolean partial) {
        this.stream = stream;
        this.cacheHit = cacheHit;
        this.stale = stale;
        this.byteCount = byteCount;
        this.partial = partial;
    }
}
