package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

/**
 * Icons of the applied local icon pack (theme_prefs "applied_local_icon_pack_id"), decoded from
 * the pack's extracted folder and kept by file name; read and written under lock.
 */
public final class LockScreenUtils {
    public static final Object lock = new Object();
    public static final HashMap<String, Bitmap> iconCache = new HashMap<>();

    /** Forgets the decoded icons, so they are read again. */
    public static void clearIconCache() {
        synchronized (lock) {
            iconCache.clear();
        }
    }

    /** Decodes the icons of the applied local icon pack into the cache. */
    public static void reloadIconCache(Context context) {
        String packId = SettingsUtils.themePrefs(context).getString("applied_local_icon_pack_id", null);
        if (packId == null) {
            return;
        }
        File[] files = new File(context.getExternalFilesDir("theme_packs"), packId).listFiles();
        if (files == null) {
            return;
        }
        HashMap<String, Bitmap> icons = new HashMap<>();
        for (File file : files) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                icons.put(file.getName(), bitmap);
            } else {
                Log.w("LockScreenUtils", "not an icon: " + file);
            }
        }
        synchronized (lock) {
            iconCache.putAll(icons);
        }
    }
}
