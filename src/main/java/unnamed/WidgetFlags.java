/*
 * Logs the message at error level under the tag KeyParameters; the private constructor prevents
 * instances.
 */
package unnamed;

import android.util.Log;

/** Reports an invalid parameter set; the caller then returns null. */
public final class WidgetFlags {
    private WidgetFlags() {
    }

    public static void reportError(String message) {
        Log.e("KeyParameters", message);
    }
}
