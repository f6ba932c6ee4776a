/*
 * Static logging helpers. The four error methods are identical: each logs the throwable's string
 * form as the message together with its stack trace. warn differs only in its log level.
 * activeTasks is a raw shared set with no locking of its own in this class.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

/**
 * Logs a caught throwable under a tag.
 */
public final class Logger2 {
    /** Tags of the tasks running now; DispatchRunnable8 kind 2 reads it before it queues one. */
    public static final HashSet activeTasks = new HashSet();

    public static void error(String tag, Throwable e) {
        // String.valueOf turns a null throwable into the text "null" instead of throwing.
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
