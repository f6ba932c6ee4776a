package unnamed;

import android.util.Log;

/** Stand-in for the mobile ads SDK's logger (no ads SDK in this build): writes to the log under "Ads". */
public final class AdLogger {
    public static void logInfo(String message) {
        Log.i("Ads", message);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
