/*
 * Static helpers and one process-wide flag about the default wallpaper, plus a helper that runs a
 * composer effect only when it changes.
 */
package unnamed;

import android.content.Context;

/** The launcher's default wallpaper: whether it is due, and whether it was applied this run. */
public final class WallpaperUtils {
    /**
     * volatile, so a write from one thread is seen by readers on others without locking; nothing
     * here resets it.
     */
    public static volatile boolean defaultApplied;

    /** Due when the launcher has no wallpaper image of its own and no live wallpaper is set. */
    public static boolean needsDefaultWallpaper(Context context) {
        return SettingsUtils.getWallpaperPath(context) == null && !SettingsUtils.isLiveWallpaperActive(context);
    }

    /** Runs effect once for each new effect remembered in the composer's current slot. */
    public static void runEffect(HostController host, HostState state, ContentCallback effect, Composer composer) {
        Object last = composer.rememberedValue();
        // The remembered value is compared by identity: a new but equal effect object runs again,
        // while the same instance does not.
        if (last != effect) {
            // The effect is stored before it runs, so a rerun started during onContent already
            // finds it remembered.
            composer.updateRememberedValue(effect);
            effect.onContent(host, state);
        }
    }
}
