/*
 * Immutable record of one load's source URI, its byte count and its duration in milliseconds, set
 * once in the constructor and read through public final fields.
 */
package unnamed;

import android.net.Uri;

/** What was loaded for a media period: from where, how many bytes and how long it took. */
public final class LoadInfo {
    public final Uri uri;
    public final long bytesLoaded;
    public final long loadDurationMs;

    public LoadInfo(Uri uri, long bytesLoaded, long loadDurationMs) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
        this.loadDurationMs = loadDurationMs;
    }
}
