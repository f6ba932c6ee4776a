/*
 * A static warning logger with one fixed tag, so every message is grouped under LogUtils.
 */
package unnamed;

import android.util.Log;

/** Plain warning log. */
public final class LogUtils {
    public static final String TAG = "LogUtils";

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
