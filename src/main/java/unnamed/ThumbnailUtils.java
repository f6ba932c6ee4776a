/*
 * Produces reduced-size wallpaper bitmaps for previews by reading WallpaperManager's wallpaper
 * file for a screen. It falls back first from the lock screen to home, then to the built-in
 * drawable. Every failure is logged and turned into null, so callers need only a null check.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.util.Log;

/** Small pictures of the wallpapers. */
public final class ThumbnailUtils {
    /**
     * The wallpaper of screen (WallpaperManager.FLAG_SYSTEM or FLAG_LOCK) at a quarter size, or
     * null when it cannot be read. With no lock wallpaper file, the home one, which the lock screen
     * shows then. With no home wallpaper file (none was set), the system's built-in wallpaper,
     * which the screen shows then.
     */
    public static Bitmap loadThumbnail(Context context, int screen) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // Try-with-resources closes the descriptor on every path that opened one.
        try (ParcelFileDescriptor file = manager.getWallpaperFile(screen)) {
            if (file == null) {
                if (screen == WallpaperManager.FLAG_LOCK) {
                    // The retry uses FLAG_SYSTEM, which never recurses, so recursion happens at
                    // most once.
                    return loadThumbnail(context, WallpaperManager.FLAG_SYSTEM);
                }
                Drawable builtIn = manager.getBuiltInDrawable();
                if (builtIn == null) return null;
                // A quarter of the intrinsic size, at least 1 px: a drawable with no intrinsic
                // size (-1) gives 0 after division and so a 1x1 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, builtIn.getIntrinsicWidth() / 4),
                        Math.max(1, builtIn.getIntrinsicHeight() / 4), Bitmap.Config.ARGB_8888);
                builtIn.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                builtIn.draw(new Canvas(bitmap));
                return bitmap;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes a quarter of each axis, so 1080x2400 becomes 270x600 without
            // loading the full image.
            options.inSampleSize = 4;
            return BitmapFactory.decodeFileDescriptor(file.getFileDescriptor(), null, options);
        } catch (Exception e) {
            Log.w("ThumbnailUtils", "No wallpaper thumbnail", e);
            return null;
        }
    }
}
