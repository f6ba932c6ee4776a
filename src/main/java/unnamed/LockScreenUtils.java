/*
 * A static cache of icon bitmaps from the applied local icon pack. loadBitmap fills the map on
 * first use through reloadIconCache, which lists the pack's folder under the app's external files
 * and decodes every file. It then looks up the activity name before the key, trying each extension
 * in turn. clearIconCache empties the map so the next lookup reads the folder again. Every access
 * to the map goes through the shared lock object. loadXmlDrawable and isLocked are standalone
 * helpers that do not touch the cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Xml;
import android.util.Log;

import java.io.File;
import java.io.FileReader;

import org.xmlpull.v1.XmlPullParser;
import java.util.HashMap;

/**
 * Icons of the applied local icon pack (theme_prefs "applied_local_icon_pack_id"), decoded from
 * the pack's extracted folder and kept by file name; read and written under lock.
 */
public final class LockScreenUtils {
    /**
     * This is the monitor for every read and write of iconCache. Java monitors are reentrant, so
     * loadBitmap can call reloadIconCache while already holding it.
     */
    public static final Object lock = new Object();
    /** Icons are cached even while the device is locked; read under lock. */
    public static boolean cacheWhenLocked;
    /**
     * The map is keyed by full file name including its extension, so lookups append each candidate
     * extension to the name.
     */
    public static final HashMap<String, Bitmap> iconCache = new HashMap<>();

    /** Forgets the decoded icons, so they are read again. */
    public static void clearIconCache() {
        synchronized (lock) {
            iconCache.clear();
        }
    }

    /** Decodes the icons of the applied local icon pack into the cache. */
    public static void reloadIconCache(Context context) {
        // This is the same preference read as findAppPackage; with no pack applied, the cache is
        // left unchanged.
        String packId = SettingsUtils.themePrefs(context).getString("applied_local_icon_pack_id", null);
        if (packId == null) {
            return;
        }
        File[] files = new File(context.getExternalFilesDir("theme_packs"), packId).listFiles();
        // listFiles returns null when the folder is missing or is not a directory, and the cache
        // stays as it was.
        if (files == null) {
            return;
        }
        // Decoding into a local map keeps file reads out of the lock, except when loadBitmap
        // already holds it.
        HashMap<String, Bitmap> icons = new HashMap<>();
        for (File file : files) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                icons.put(file.getName(), bitmap);
            } else {
                // Files that BitmapFactory cannot decode, such as XML drawables, are logged and
                // left out of the map.
                Log.w("LockScreenUtils", "not an icon: " + file);
            }
        }
        synchronized (lock) {
            // putAll merges rather than replaces, so names from an earlier pack that the new one
            // lacks stay until clearIconCache.
            iconCache.putAll(icons);
        }
    }
    /** Id of the applied local icon pack, or null when none is applied. */
    public static String findAppPackage(Context context) {
        return SettingsUtils.themePrefs(context).getString("applied_local_icon_pack_id", null);
    }

    /**
     * The applied local icon pack's icon for an activity, else for a key (a package or a system
     * icon such as "computer.this.pc"); null when the pack has none.
     */
    public static Bitmap loadBitmap(Context context, String key, String activityName) {
        synchronized (lock) {
            // If the pack has no decodable icons the map stays empty, so each call reads the
            // folder again.
            if (iconCache.isEmpty()) {
                reloadIconCache(context);
            }
            // The activity name is tried first so an activity-specific icon wins over the key's; a
            // null entry is skipped.
            for (String name : new String[]{activityName, key}) {
                if (name == null) {
                    continue;
                }
                // For each name, the first extension in ICON_EXTENSIONS that has a cached file
                // wins.
                for (String extension : ActivityStateUtil.ICON_EXTENSIONS) {
                    Bitmap bitmap = iconCache.get(name + extension);
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
            }
        }
        return null;
    }

    /** A drawable XML file of the applied local icon pack, or null when it cannot be read. */
    public static Drawable loadXmlDrawable(Context context, File xmlFile) {
        // try-with-resources closes the reader even when parsing throws.
        try (FileReader reader = new FileReader(xmlFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            return Drawable.createFromXml(context.getResources(), parser, context.getTheme());
        } catch (Exception e) {
            Log.w("LockScreenUtils", "unreadable drawable: " + xmlFile, e);
            return null;
        }
    }

    /** The device is locked (the keyguard is showing). */
    public static boolean isLocked(Context context) {
        android.app.KeyguardManager keyguard = (android.app.KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // getSystemService can return null, which is treated as not locked.
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
