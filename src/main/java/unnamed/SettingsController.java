/*
 * Gathers what the settings flow needs: a parser, the cache file, the install info, and two atomic
 * references. One holds the current settings and starts empty; the other holds a TaskSource for
 * tasks that wait on settings.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

/** Loads crash reporter settings, caches them, and hands them to the tasks that wait for them. */
public final class SettingsController {
    public final Context context;
    public final SettingsParser parser = new SettingsParser();
    public final SettingsCache cache;
    public final InstallInfo installInfo;
    public final AtomicReference settingsRef = new AtomicReference();
    public final AtomicReference taskSourceRef = new AtomicReference(new TaskSource());

    public SettingsController(Context context, SettingsCache cache, InstallInfo installInfo) {
        this.context = context;
        this.cache = cache;
        this.installInfo = installInfo;
    }

    public static void logSettings(String message, JSONObject json) {
        // The check keeps the JSON from being turned into a string when debug logging is off for
        // the crash reporter log tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString());
        }
    }
}
