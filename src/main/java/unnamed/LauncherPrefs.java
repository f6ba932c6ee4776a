/*
 * Static accessors over the app's preferences, each reading or writing one key with a fixed
 * default. Every call goes through prefs, so callers may pass any Context. The grid-change flag
 * alone is read from HomeScreenSettingsActivity.pendingChanges instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

/**
 * Launcher settings read from the launcher's preferences.
 */
public final class LauncherPrefs {

    /**
     * Uses the application context, so an Activity passed in is not what the preferences are
     * opened with.
     */
    public static SharedPreferences prefs(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext());
    }

    /** The drag setting a home-screen drag starts with (DragController2.dragSetting). */
    public static int readDragSetting(Context context) {
        // The default is 0 when the key was never written.
        return prefs(context).getInt("dragSetting", 0);
    }

    /** Icons and wallpaper follow the device's tilt (written by Prefs.setMotionEffect). */
    public static boolean isMotionEffectEnabled(Context context) {
        // Off until written.
        return prefs(context).getBoolean("motion_effect_enabled", false);
    }

    /** Hidden apps are kept out of the drawer behind the PIN. */
    public static boolean isHideAppsEnabled(Context context) {
        // Off until written.
        return prefs(context).getBoolean("isHideAppsEnabled", false);
    }

    /** The file manager opens only after the PIN. */
    public static boolean isFileManagerLocked(Context context) {
        // Off until written.
        return prefs(context).getBoolean("isFileManagerLocked", false);
    }

    /** A glow is drawn around the app icons. */
    public static boolean isIconGlowEnabled(Context context) {
        // Off until written.
        return prefs(context).getBoolean("iconGlowEnabled", false);
    }

    /** How far the icon glow reaches, 0 to 100 percent. */
    public static int getGlowReach(Context context) {
        // The default is 50 when the key was never written.
        return prefs(context).getInt("glowReach", 50);
    }

    /** One of "Hide Nav Keys & Status Bar", "Show Navigation Keys", "Show Status Bar". */
    public static String getNavKeysMode(Context context) {
        // Callers must compare against these exact strings; the default is "Show Navigation Keys".
        return prefs(context).getString("navKeysMode", "Show Navigation Keys");
    }

    /** Spin wheel and daily check-in are turned off. */
    public static boolean isRewardsDisabled(Context context) {
        return prefs(context).getBoolean("isRewardsDisabled", false);
    }

    /** The home screen settings changed the desktop grid since the settings were opened. */
    public static boolean isDesktopGridSizeChanged(Context context) {
        // Reads the pending-changes bundle, not the preferences, so context is not used; the
        // default is false.
        return HomeScreenSettingsActivity.pendingChanges.getBoolean("isDesktopGridSizeChange", false);
    }

    /** The home grid size choice 0, 1 or 2 ("grid_size_v3"). */
    public static int getGridPos(Context context) {
        // The default is 1, the middle of the three choices.
        return prefs(context).getInt("grid_size_v3", 1);
    }

    /** Set once the desktop grid was laid out the first time. */
    public static boolean getIsGridInitialised(Context context) {
        return prefs(context).getBoolean("isGridInitialised", false);
    }

    public static void setIsGridInitialised(Context context, boolean initialised) {
        // apply writes in the background without blocking the caller.
        prefs(context).edit().putBoolean("isGridInitialised", initialised).apply();
    }

    /** True until desktop page pageNo was laid out once in portrait. */
    public static boolean getPortFirstTime(Context context, String pageNo) {
        // The key is built per page: pageNo "2" reads "portFirstTime2". The default true makes a
        // page never laid out count as the first time.
        return prefs(context).getBoolean("portFirstTime" + pageNo, true);
    }

    public static void setPortFirstTime(Context context, String pageNo, boolean firstTime) {
        // Writes the same per-page key that getPortFirstTime reads.
        prefs(context).edit().putBoolean("portFirstTime" + pageNo, firstTime).apply();
    }

    /** True until desktop page pageNo was laid out once in landscape. */
    public static boolean getLandFirstTime(Context context, String pageNo) {
        return prefs(context).getBoolean("landFirstTime" + pageNo, true);
    }

    public static void setLandFirstTime(Context context, String pageNo, boolean firstTime) {
        // Writes the same per-page key that getLandFirstTime reads, kept apart from portrait.
        prefs(context).edit().putBoolean("landFirstTime" + pageNo, firstTime).apply();
    }
}
