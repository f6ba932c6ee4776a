/*
 * Static helpers. showFileInfo formats a file's details into a themed dialog. The other methods
 * read or write launcher settings through SettingsUtils, or draw a scaled, blurred copy of the
 * system wallpaper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

/**
 * File details shown to the user, and the launcher's own wallpaper state.
 */
public final class Prefs {

    /** A dialog with the file's name, folder, size and last change. */
    public static void showFileInfo(Activity activity, FileListEntry entry) {
        // The date and the time follow the user's locale and 12 or 24 hour setting, and are joined
        // by a space.
        String message = activity.getString(R.string.file_info_format,
                entry.getName(),
                entry.getFile().getParent(),
                FileUtils.formatFileSize(entry.getSize()),
                DateFormat.getMediumDateFormat(activity).format(entry.getLastModified())
                        + " " + DateFormat.getTimeFormat(activity).format(entry.getLastModified()));
        // The wrapper applies the dialog theme without changing the activity's own theme.
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme))
                .setTitle(R.string.file_info)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** True when the launcher shows its own saved wallpaper: a path is saved and the file is there. */
    public static boolean isLauncherWallpaperEnabled(Context context) {
        String path = SettingsUtils.getWallpaperPath(context);
        // A saved path whose file has been deleted counts as disabled.
        return path != null && new java.io.File(path).exists();
    }

    /** WallpaperManager flags of the wallpapers a theme sets: home and lock unless chosen otherwise. */
    public static int getWallpaperFlag(Context context) {
        // The default ORs both flags, so when nothing was saved a theme sets both the home screen
        // and the lock screen.
        return SettingsUtils.prefs(context).getInt("wallpaper_flag",
                android.app.WallpaperManager.FLAG_SYSTEM | android.app.WallpaperManager.FLAG_LOCK);
    }

    /** The launcher setting "motion effect" (icons and wallpaper follow the device's tilt). */
    public static void setMotionEffect(Context context, boolean enabled) {
        SettingsUtils.prefs(context).edit().putBoolean("motion_effect_enabled", enabled).apply();
    }

    /** The system wallpaper drawn at width x height (a quarter size) and blurred; null without one. */
    public static android.graphics.Bitmap blurWallpaper(Activity activity, int width, int height) {
        android.graphics.drawable.Drawable wallpaper = android.app.WallpaperManager.getInstance(activity).getDrawable();
        // A zero or negative size returns null before any bitmap is made, because createBitmap
        // rejects such sizes.
        if (wallpaper == null || width <= 0 || height <= 0) return null;
        // Quartering cuts the blur work, and Math.max keeps at least 1 px: width 3 gives 1, width
        // 1080 gives 270.
        int w = Math.max(1, width / 4);
        int h = Math.max(1, height / 4);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        // setBounds stretches the whole wallpaper to fill w by h.
        wallpaper.setBounds(0, 0, w, h);
        wallpaper.draw(new android.graphics.Canvas(bitmap));
        // The method returns the same bitmap object that was passed to the blur here.
        BlurHelper.blurBitmap(bitmap, 6);
        return bitmap;
    }
}
