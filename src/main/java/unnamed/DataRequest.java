/*
 * Carries the one URI a DataSource is asked to open.
 */
package unnamed;

import android.net.Uri;

/** A request to a data source: the URI to read. */
public final class DataRequest {
    public final Uri uri;

    public DataRequest(Uri uri) {
        this.uri = uri;
    }
}
