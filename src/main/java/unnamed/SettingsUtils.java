/*
 * Reads and writes launcher settings and reports device facts for the settings screens and the
 * home screen. Most values live in the store that AppPrefs.getAppPreferences returns for the
 * application context, and prefs() wraps the same call. The folder icon and widget colours go to
 * the separate "theme_prefs" file, so a key must be read from the store it was written to. Writes
 * use apply(), so later reads see them at once while the disk write happens in the background. Two
 * helpers write a Parcel field header whose size is patched after the body, and a few methods
 * derive layout or blur decisions from the current activity.
 */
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
        // screenLayout packs several fields, and the mask keeps only the size bits. The size
        // constants rise from small to extra-large, so >= LARGE covers both large and extra-large.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Saves the package of the theme app that opened the launcher; getPackage reads it back. */
    public static void saveThemePackage(Context context, String pkg) {
        // Uses the same store and key as getPackage, getResourcePackage and setExternalTheme, so
        // the last writer wins.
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

    /** The task text the desktop task widget shows for a page (key "task_" + page), empty if none. */
    public static String getTaskLabel(Context context, String pageKey) {
        return prefs(context).getString("task_" + pageKey, "");
    }

    /** Live glass (a blur of the content behind) needs API 31 and the "liveBlurEnabled" setting. */
    public static boolean isLiveGlassEnabled(Context context) {
        // Build.VERSION_CODES.S is API 31. The setting defaults to on, so on newer devices only an
        // explicit false turns glass off.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && prefs(context).getBoolean("liveBlurEnabled", true);
    }

    /** Turns the parallax wallpaper on with its three layers and their motion factors, or off. */
    public static void applyParallax(Context context, boolean enabled, String backUrl, String middleUrl, String topUrl,
                                     float backFactor, float middleFactor, float topFactor) {
        // All seven values go through one editor and one apply, so readers never see a
        // half-updated set. A null URL removes its key, as putString with null does.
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

    /**
     * Turns the video wallpaper on with its source, or off. The parallax, video, 3D, theme and
     * restore-default applies all pass here, so the depth wallpaper goes off too;
     * DepthWallpaperLoader turns it on again after this.
     */
    public static void applyWallpaper(Context context, String videoUrl, boolean enabled) {
        prefs(context).edit()
                .putBoolean("video_wallpaper_enabled", enabled)
                .putString("video_wallpaper_url", videoUrl)
                .apply();
        DepthPrefs.setDepthEnabled(context, false);
    }

    /**
     * Turns the 3D wallpaper on with its model, backdrop and camera settings, or off. The second
     * float is saved as given ("threed_model_rotation").
     */
    public static void apply3dWallpaper(Context context, boolean enabled, String modelUrl, String backgroundUrl,
                                        float cameraDistance, float modelRotation, boolean useAsBackground,
                                        int maxYawOffset, int maxPitchOffset) {
        // One editor holds all eight values. Unlike applyWallpaper, this method does not touch the
        // depth setting.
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

    /**
     * This flag and the next two default to false when never written, so a fresh install shows
     * none of these wallpapers.
     */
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
        // getWallpaperInfo is null for a still image wallpaper, so only a live wallpaper service
        // makes this true.
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }

    /** Path of the launcher's own wallpaper image, null when none was saved. */
    public static String getWallpaperPath(Context context) {
        return prefs(context).getString("wallpaper_path", null);
    }

    /** True when the app drawer keeps the user's own order (DrawerOrderClickListener sets it). */
    public static boolean isDrawerCustomOrder(Context context) {
        // Same store as prefs(), reached through the direct call.
        return AppPrefs.getAppPreferences(context.getApplicationContext()).getBoolean("drawerCustomOrder", false);
    }

    public static void setWallpaperPath(Context context, String path) {
        prefs(context).edit().putString("wallpaper_path", path).apply();
    }

    /** Which wallpapers (WallpaperManager flags: home, lock) the launcher's wallpaper was set on. */
    public static void setWallpaperMode(Context context, int flags) {
        prefs(context).edit().putInt("wallpaper_mode", flags).apply();
    }

    /** The wallpaper motion (it follows the device's tilt). */
    public static void setMotionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("motion_enabled", enabled).apply();
    }

    /** Folder icon of the applied theme, a file path; null for the default. */
    public static void setFolderIcon(Context context, String iconPath) {
        // Goes to the separate theme_prefs file, not prefs(), so readers must open themePrefs.
        themePrefs(context).edit().putString("folder_icon", iconPath).apply();
    }

    /** Package of an installed theme app whose icons are used (as saveThemePackage); null for none. */
    public static void setExternalTheme(Context context, String packageName) {
        // Same key and store as saveThemePackage, so getPackage returns whichever value was
        // written last.
        prefs(context).edit().putString("theme_package", packageName).apply();
    }

    public static SharedPreferences themePrefs(Context context) {
        // A private preferences file apart from AppPrefs; the folder icon and widget keys live
        // only here.
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }

    // Widget colours of the applied theme, as colour strings.
    public static void setWidgetTextColor(Context context, String color) {
        themePrefs(context).edit().putString("widget_text_color", color).apply();
    }

    public static void setWidgetBg1(Context context, String color) {
        themePrefs(context).edit().putString("widget_bg1", color).apply();
    }

    public static void setWidgetBg2(Context context, String color) {
        themePrefs(context).edit().putString("widget_bg2", color).apply();
    }

    public static void setWidgetEmpty(Context context, String color) {
        themePrefs(context).edit().putString("widget_empty", color).apply();
    }

    public static void setWidgetFill(Context context, String color) {
        themePrefs(context).edit().putString("widget_fill", color).apply();
    }

    /** Drops the theme's widget background image. */
    public static void clearWidgetBackground(Context context) {
        // Removing the key makes readers fall back to their own default.
        themePrefs(context).edit().remove("widget_back_path").apply();
    }

    /**
     * True when purchases can be checked, so paid store items are gated. The store is the
     * billing stand-in, which always answers (owning nothing).
     */
    public static boolean isBillingReady(Context context) {
        // Any non-null answer from ownedProducts counts as ready, whatever it holds.
        return BillingStandIn.ownedProducts(context) != null;
    }

    /** True when a rewarded ad can unlock a paid item for free. */
    public static boolean isAdsUnlockAvailable(Context context) {
        return RewardedAdStandIn.isAvailable(context);
    }

    /** Set when a remove-ads purchase is recorded; the ads gate reads it. */
    public static boolean hasRemovedAds(Context context) {
        return prefs(context).getBoolean("hasRemovedAds", false);
    }

    /** Ads (banners) show unless they were removed by purchase. */
    public static boolean shouldShowAds(Context context) {
        // Ads show by default until the hasRemovedAds flag is stored true.
        return !hasRemovedAds(context);
    }

    /** Uri of the wallpaper the launcher set, as AppPrefs reads it ("wallpaper_uri"). */
    public static void setWallpaperUri(Context context, String uri) {
        prefs(context).edit().putString("wallpaper_uri", uri).apply();
    }

    /** Number of desktop pages. */
    public static int getPageCount(Context context) {
        // Defaults to one page when the count was never set.
        return prefs(context).getInt("pageCount", 1);
    }

    public static void setPageCount(Context context, int count) {
        prefs(context).edit().putInt("pageCount", count).apply();
    }

    /** The page count before the last change, kept as text, and a copy of it. */
    public static void setPrevPageCount(Context context, String count) {
        // Saved as text, while pageCount is an int. Each key must be read with its matching
        // getter, because reading an int key as a string throws ClassCastException.
        prefs(context).edit().putString("prevPageCount", count).apply();
    }

    public static void setPrevPageCountCopy(Context context, String count) {
        prefs(context).edit().putString("prevPageCountCopy", count).apply();
    }

    /** The page made the home page. */
    public static void saveHomePage(Context context, String page) {
        prefs(context).edit().putString("homePage", page).apply();
    }

    /** The page shown last. */
    public static void saveCurrentPage(Context context, String page) {
        prefs(context).edit().putString("currentPage", page).apply();
    }

    /** True until the first run has been recorded. */
    public static boolean isFirstRun(Context context) {
        // Defaults to true, and nothing here writes this flag, so it stays true until something
        // stores false.
        return prefs(context).getBoolean("isAppLoadingFirstTime", true);
    }

    /** The grid must be laid out again (after a grid size change). */
    public static void setGridRefreshNeeded(Context context, boolean needed) {
        prefs(context).edit().putBoolean("gridRefreshNeeded", needed).apply();
    }

    public static boolean shouldQueueRefresh(Context context) {
        // Reads the flag that setGridRefreshNeeded writes; it stays set until that method is
        // called with false.
        return prefs(context).getBoolean("gridRefreshNeeded", false);
    }

    /** Icon scale an icon pack asks for, as its text. */
    public static void saveIconSizeFactor(Context context, String factor) {
        prefs(context).edit().putString("icon_size_factor", factor).apply();
    }

    /** Ads counted so far; Integer.MIN_VALUE until first read. */
    public static int cachedAdCount = Integer.MIN_VALUE;

    /** The A-Z rail of the app drawer is hidden. */
    public static boolean isDrawerIndexHidden(Context context) {
        return prefs(context).getBoolean("drawerIndexHidden", false);
    }

    /** Name of the theme's folder icon, as DesktopTask reads it ("theme_folder_name"). */
    public static void setFolderName(Context context, String name) {
        // Written to prefs(), not themePrefs, unlike setFolderIcon.
        prefs(context).edit().putString("theme_folder_name", name).apply();
    }

    /** Package whose resources hold the theme icons: the saved theme package. */
    public static String getResourcePackage(Context context) {
        // Same value as getPackage, so this is null when no theme package was saved.
        return getPackage(context);
    }

    /** Throws when called off the main thread. */
    public static void checkMainThread() {
        // myLooper is null on a thread without a looper. Null also differs from the main looper,
        // so that case throws too.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /** The PIN that guards hidden apps ("hideAppPin", written by the PIN dialog); "" when none is set. */
    public static String getSavedPin(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext()).getString("hideAppPin", "");
    }

    /** Stores the PIN that guards hidden apps under "hideAppPin". */
    public static void setSavedPin(Context context, String pin) {
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit().putString("hideAppPin", pin).apply();
    }

    /** True when the launcher may draw over other apps (always before API 23). */
    public static boolean canDrawOverlays(Context context) {
        // Before API 23 the overlay permission was granted at install, so the system call is
        // skipped.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.provider.Settings.canDrawOverlays(context);
    }

    /**
     * Suffix of the grid keys for the current screen: grids are kept apart for small screens
     * (smallest width under 600dp) and large ones ("_large"), so a foldable keeps one per
     * display; otherScreen gives the suffix of the other kind.
     */
    public static String getSizeSuffix(Context context, boolean otherScreen) {
        // otherScreen flips the answer. A device with a 720dp smallest width gives "_large" for
        // false and "" for true. A 400dp device gives "" for false and "_large" for true.
        boolean large = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        return large != otherScreen ? "_large" : "";
    }

    /** Labels are shown under the home icons (on by default). */
    public static boolean isShowLabels(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext()).getBoolean("homeLabelsEnabled", true);
    }

    public static void setHomeLabelsEnabled(Context context, boolean enabled) {
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit().putBoolean("homeLabelsEnabled", enabled).apply();
    }

    /** The search bar is shown on the home screen (on by default); SettingsToggleListener writes it. */
    public static boolean isShowSearchBar(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext()).getBoolean("showHomeSearchBar", true);
    }
    /** The drawer columns the user picked (GridPickerClickListener stores them), 0 when none. */
    public static int getDrawerCustomSetting(Context context) {
        // On a large screen the key is "appsGridColumns_large", so each kind of display keeps its
        // own column count.
        return prefs(context).getInt("appsGridColumns".concat(getSizeSuffix(context, false)), 0);
    }

    public static boolean areEqual(Object a, Object b) {
        // Null-safe: two nulls are equal, and a null never equals a non-null value.
        return java.util.Objects.equals(a, b);
    }

    /** Writes an object header for id with a size slot filled by finishObjectHeader; returns the start of the body. */
    public static int beginObjectHeader(android.os.Parcel parcel, int id) {
        // Writes a header int built from id, then a zero placeholder that finishObjectHeader later
        // overwrites with the body length. The returned position is just after the placeholder.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(android.os.Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int. With the header at 0, start is 8; a 20-byte body ends
        // at 28, so 20 is written at 4 and the position goes back to 28 for the next field.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes value as field id; a null value writes nothing. */
    public static void writeString(android.os.Parcel parcel, int id, String value) {
        // A null value writes no header at all, so the field is absent from the parcel rather than
        // empty.
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    /** Live blur costs too much on a low-RAM device: folders there use the static blurred wallpaper. */
    public static boolean isStaticBlurForced(Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not low-RAM, so blur is not forced.
        return manager != null && manager.isLowRamDevice();
    }

    /** The laid-out grid of the home page shown, or null before its first layout (the shortcut picker places icons on its cells). */
    public static CellSize getLayoutInfo(Context context) {
        // Only a MainActivity context can supply a page; any other context yields null.
        com.mh.xiaomilauncher.home.HomeScreenView page = context instanceof com.mh.xiaomilauncher.activity.MainActivity
                ? ((com.mh.xiaomilauncher.activity.MainActivity) context).getCurrentPageView() : null;
        // pageWidth > 0 shows the grid has been measured; a grid of zero width is treated as no
        // grid.
        return page != null && page.grid != null && page.grid.pageWidth > 0 ? page.grid : null;
    }

    /** The frosted glass gets no wallpaper backdrop in split screen, where the full-screen wallpaper does not line up. */
    public static boolean isBlurBackdropBlocked(android.app.Activity activity) {
        // True in split screen and in any other multi-window mode.
        return activity.isInMultiWindowMode();
    }

    /** A live wallpaper shows in place of the stored one, so its blurred copy is not the backdrop. */
    public static boolean isBlurBackdropHidden(android.app.Activity activity) {
        return isLiveWallpaperActive(activity);
    }

    /** Static blur is turned off (and not forced), as FolderWindow reads it. */
    public static boolean isBlurBackdropDisabled(android.app.Activity activity) {
        // The setting defaults to on, and a low-RAM device overrides it. This is true only when
        // static blur is switched off on a device that does not force it.
        return !isStaticBlurForced(activity) && !prefs(activity).getBoolean("staticBlurEnabled", true);
    }

    /** The home screen setting "lock home layout": items cannot be dragged. */
    public static boolean isHomeLayoutLocked(Context context) {
        return AppPrefs.getAppPreferences(context.getApplicationContext()).getBoolean("lockHomeLayout", false);
    }

    /** The app-icon badge style, "number" or "dot" (setting "appIconBadgeStyle"; numbers unless dots were chosen). */
    public static String getBadgeStyle(Context context) {
        // Any value other than exactly "dot", including null or a misspelling, gives "number".
        return "dot".equals(prefs(context).getString("appIconBadgeStyle", null)) ? "dot" : "number";
    }

    /** The favourite apps: the task bar's slots as stored (TaskBarAppData rows). */
    public static java.util.List getFavorites(Context context) {
        // Returns the raw, untyped List straight from the DAO's getAll.
        return com.mh.xiaomilauncher.FileExplorerApp.getDatabase().getTaskBarAppDao().getAll();
    }
    /** A hidden item takes no room on the page, so it moves no other item. */
    public static boolean isExcluded(HomeItem item) {
        return item.isHidden;
    }

    /**
     * The page rectangle an item covers: a widget from its pixel origin (cellX, cellY) and its dp
     * size, any other item from its grid cell.
     */
    public static android.graphics.Rect computeCellRect(HomeItem item, CellSize grid, float density) {
        android.graphics.Rect rect = new android.graphics.Rect();
        // Widgets keep pixel positions in cellX and cellY and sizes in dp. At density 2.625, a
        // 110dp-wide widget spans Math.round(288.75) = 289 px from cellX.
        if (ErrorLogger.isWidget(item.itemKind)) {
            rect.set(item.cellX, item.cellY, item.cellX + Math.round(item.widgetWidthDp * density),
                    item.cellY + Math.round(item.widgetHeightDp * density));
        } else {
            // Other items get their rectangle from grid.cellRect, which fills rect from item.size;
            // grid is used only on this path.
            grid.cellRect(item.size, rect);
        }
        return rect;
    }
}
