/*
 * Writes the depth wallpaper on/off flag to the app's private "depth_wallpaper" preferences.
 */
package unnamed;

import android.content.Context;

/** The depth wallpaper setting: "on" in the "depth_wallpaper" preferences DepthWallpaperStore reads. */
public final class DepthPrefs {
    public static void setDepthEnabled(Context context, boolean enabled) {
        // apply writes asynchronously, and the application context is used so no activity is kept
        // alive.
        context.getApplicationContext().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE).edit().putBoolean("on", enabled).apply();
    }
}
