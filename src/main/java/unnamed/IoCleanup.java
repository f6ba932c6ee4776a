/*
 * Closes a Closeable, returning at once on null, and logs an IOException under the crash
 * reporter's tag instead of throwing it.
 */
package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams, logging instead of throwing. */
public final class IoCleanup {
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is caught. Runtime exceptions thrown by close still propagate.
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
