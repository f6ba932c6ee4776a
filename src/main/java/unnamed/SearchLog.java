/*
 * Writes every message at debug level under the tag fixed at construction.
 */
package unnamed;

import android.util.Log;

/** Log of the search role, writing under its tag. */
public final class SearchLog {
    public final String tag;

    public SearchLog(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
