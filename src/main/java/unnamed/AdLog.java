/*
 * Thin static wrappers over android.util.Log under one fixed tag. None of the methods read level,
 * so every call logs regardless of its value. log behaves exactly like warn, and report exactly
 * like error.
 */
package unnamed;

import android.util.Log;

/** The ads code's log: messages under the tag "Ads"; level is the configured log level. */
public final class AdLog {
    public static final String TAG = "Ads";
    /**
     * Starts at Log.INFO; public and mutable.
     */
    public static int level = Log.INFO;

    private AdLog() {
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void log(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void report(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
