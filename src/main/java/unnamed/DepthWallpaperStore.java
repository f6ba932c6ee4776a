/*
 * Reads back the applied depth wallpaper from the "depth_wallpaper" preferences and parses its
 * saved JSON with Gson.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mh.xiaomilauncher.depth.DepthWallpaper;

/**
 * The depth wallpaper in use, as DepthWallpaperLoader saved it ("depth_wallpaper" prefs: "json",
 * and "on" while it is applied).
 */
public final class DepthWallpaperStore {

    /** The applied depth wallpaper, or null when none is on or the saved copy does not parse. */
    public static DepthWallpaper getCurrent(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE);
        String json = prefs.getString("json", null);
        // Both the "on" flag and saved JSON are required; JSON that is saved while the flag is off
        // still gives null.
        if (!prefs.getBoolean("on", false) || json == null) return null;
        try {
            return new Gson().fromJson(json, DepthWallpaper.class);
        } catch (RuntimeException e) {
            Logger2.logError("DepthWallpaperStore", e);
            return null;
        }
    }
}
