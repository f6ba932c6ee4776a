package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.util.Log;

/** Small pictures of the wallpapers. */
public final class ThumbnailUtils {
    /**
     * The wallpaper of screen (WallpaperManager.FLAG_SYSTEM or FLAG_LOCK) at a quarter size, or
     * null when it cannot be read.
     */
    public static Bitmap loadThumbnail(Context context, int screen) {
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(context).getWallpaperFile(screen)) {
            if (file == null) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            return BitmapFactory.decodeFileDescriptor(file.getFileDescriptor(), null, options);
        } catch (Exception e) {
            Log.w("ThumbnailUtils", "No wallpaper thumbnail", e);
            return null;
        }
    }
}
