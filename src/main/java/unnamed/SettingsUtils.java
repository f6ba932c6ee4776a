package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.app.WallpaperManager;
import android.os.Build;

/**
 * Launcher settings and device facts read by the screens.
 */
public final class SettingsUtils {

    /** True on a large or extra-large screen. */
    public static boolean isLargeLayout(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Saves the package of the theme app that opened the launcher; getPackage reads it back. */
    public static void saveThemePackage(Context context, String pkg) {
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit().putString("theme_package", pkg).apply();
    }

    /** The saved theme package, or null when none was saved. */
    public static String getPackage(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext()).getString("theme_package", null);
    }

    /** The launcher's own preferences. */
    public static SharedPreferences prefs(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext());
    }

    /** Live glass (a blur of the content behind) needs API 31 and the "liveBlurEnabled" setting. */
    public static boolean isLiveGlassEnabled(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && prefs(context).getBoolean("liveBlurEnabled", true);
    }

    /** Turns the parallax wallpaper on with its three layers and their motion factors, or off. */
    public static void applyParallax(Context context, boolean enabled, String backUrl, String middleUrl, String topUrl,
                                     float backFactor, float middleFactor, float topFactor) {
        prefs(context).edit()
                .putBoolean("parallax_enabled", enabled)
                .putString("parallax_back_url", backUrl)
                .putString("parallax_middle_url", middleUrl)
                .putString("parallax_top_url", topUrl)
                .putFloat("parallax_back_factor", backFactor)
                .putFloat("parallax_middle_factor", middleFactor)
                .putFloat("parallax_top_factor", topFactor)
                .apply();
    }

    /** Turns the video wallpaper on with its source, or off. */
    public static void applyWallpaper(Context context, String videoUrl, boolean enabled) {
        prefs(context).edit()
                .putBoolean("video_wallpaper_enabled", enabled)
                .putString("video_wallpaper_url", videoUrl)
                .apply();
    }

    /**
     * Turns the 3D wallpaper on with its model, backdrop and camera settings, or off. The second
     * float is saved as given ("threed_model_rotation").
     */
    public static void apply3dWallpaper(Context context, boolean enabled, String modelUrl, String backgroundUrl,
                                        float cameraDistance, float modelRotation, boolean useAsBackground,
                                        int maxYawOffset, int maxPitchOffset) {
        prefs(context).edit()
                .putBoolean("threed_enabled", enabled)
                .putString("threed_model_url", modelUrl)
                .putString("threed_background_url", backgroundUrl)
                .putFloat("threed_camera_distance", cameraDistance)
                .putFloat("threed_model_rotation", modelRotation)
                .putBoolean("threed_use_as_background", useAsBackground)
                .putInt("threed_max_yaw_offset", maxYawOffset)
                .putInt("threed_max_pitch_offset", maxPitchOffset)
                .apply();
    }

    public static boolean isParallaxWallpaperActive(Context context) {
        return prefs(context).getBoolean("parallax_enabled", false);
    }

    public static boolean isVideoWallpaperActive(Context context) {
        return prefs(context).getBoolean("video_wallpaper_enabled", false);
    }

    public static boolean isThreeDWallpaperActive(Context context) {
        return prefs(context).getBoolean("threed_enabled", false);
    }

    /** True while a system live wallpaper is set. */
    public static boolean isLiveWallpaperActive(Context context) {
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }

    /** Path of the launcher's own wallpaper image, null when none was saved. */
    public static String getWallpaperPath(Context context) {
        return prefs(context).getString("wallpaper_path", null);
    }

    /** True when the app drawer keeps the user's own order (DrawerOrderClickListener sets it). */
    public static boolean isDrawerCustomOrder(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext()).getBoolean("drawerCustomOrder", false);
    }
}
