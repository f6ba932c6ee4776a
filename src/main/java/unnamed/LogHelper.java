/*
 * Mutates the caller's builder by appending the throwable's string form, then logs the whole text
 * at error level with the stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a caught throwable under a tag, after the message begun in the builder.
 */
public final class LogHelper {

    public static void logError(Throwable e, StringBuilder message, String tag) {
        message.append(e);
        Log.e(tag, message.toString(), e);
    }
}
