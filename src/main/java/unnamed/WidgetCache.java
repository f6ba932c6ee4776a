/*
 * Static, process-wide cache. reloadWidgets reads the stored background path, decodes it, and
 * publishes path, bitmap and timestamp together under the class lock. cachedRef is a separate
 * reference slot kept here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.Reference;

/**
 * The widget background image of the applied theme (theme_prefs "widget_back_path"), decoded once
 * and kept with its path and load time; and a reference to the running launcher activity that
 * hosts the widgets. Readers and writers lock the class.
 */
public final class WidgetCache {
    public static Bitmap cachedBackground;
    public static long cacheTime;
    public static String cachedPath;
    /** The launcher activity hosting the widgets; cleared when it goes away. */
    public static Reference cachedRef;

    /** Loads the stored widget background again, so widgets drawn next use the new image. */
    public static void reloadWidgets(Context context) {
        String path = SettingsUtils.themePrefs(context).getString("widget_back_path", null);
        // Decoding happens before the lock is taken, so the file read does not block readers. A
        // missing preference or an unreadable file leaves the bitmap null.
        Bitmap background = path != null ? BitmapFactory.decodeFile(path) : null;
        synchronized (WidgetCache.class) {
            cachedPath = path;
            cachedBackground = background;
            // The time is stamped even when nothing was decoded, marking when the empty result was
            // taken.
            cacheTime = System.currentTimeMillis();
        }
    }
}
