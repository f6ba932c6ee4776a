package unnamed;

import android.util.Log;

/**
 * Logs a caught throwable under a tag.
 */
public final class Logger2 {

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logError(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void log(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void warn(String tag, Throwable e) {
        Log.w(tag, String.valueOf(e), e);
    }
}
