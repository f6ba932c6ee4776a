/*
 * Two static helpers: one writes the server-given install id into the app preferences, the other
 * tests whether a wallpaper source string is set.
 */
package unnamed;

import android.content.Context;

/**
 * Server-side record of this install: the id the server gave it, kept in the launcher's
 * preferences ("remoteId"); null forgets it, as when the server answers 404 for it.
 */
public final class WallpaperSettings {

    public static void saveRemoteId(Context context, String id) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously;
        // putString with null removes the key.
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit().putString("remoteId", id).apply();
    }

    /** True when a wallpaper source is set (a non-blank uri or path). */
    public static boolean isUsable(String source) {
        // trim() makes text of only spaces count as unset, just like null.
        return source != null && !source.trim().isEmpty();
    }
}
