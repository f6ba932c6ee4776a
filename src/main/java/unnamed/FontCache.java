/*
 * Static helpers around one folder of font files. fontFile maps an id to its path, cacheFont fills
 * that path from a URL through a .part file and a rename, and evict deletes it. Failures are
 * logged and swallowed, so callers learn the outcome only by checking for the file.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloaded font files, kept as <id>.ttf under the app's files dir ("fonts"). Called off the main
 * thread (DepthWallpaperLoader).
 */
public final class FontCache {

    public static File fontFile(Context context, String fontId) {
        return new File(new File(context.getFilesDir(), "fonts"), fontId + ".ttf");
    }

    /** Downloads the font at fontUrl into the cache under fontId, unless it is already there. */
    public static void cacheFont(Context context, String fontId, String fontUrl) {
        // A null or empty id or URL does nothing.
        if (fontId == null || fontId.isEmpty() || fontUrl == null || fontUrl.isEmpty()) {
            return;
        }
        File file = fontFile(context, fontId);
        // An empty file counts as missing and is downloaded again; a non-empty file is never
        // checked again.
        if (file.isFile() && file.length() > 0) {
            return;
        }
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("FontCache", "Cannot create " + dir);
            return;
        }
        // The partial file sits next to the final one, so the rename stays within one directory.
        File part = new File(dir, fontId + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fontUrl).openConnection();
            // The limits are 15 s to connect and 30 s for each read; a timeout lands in the catch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 ends the attempt, and no file is left.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w("FontCache", "Font download failed: " + connection.getResponseCode() + " " + fontUrl);
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The file appears under its final name only once it is whole.
            if (!part.renameTo(file)) {
                Log.w("FontCache", "Cannot store font " + fontId);
            }
        } catch (Exception e) {
            Log.w("FontCache", "Font download failed: " + fontUrl, e);
        } finally {
            // After a successful rename the .part file no longer exists, so this only removes what
            // a failed or interrupted download left behind.
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Removes the cached font file of fontId, if any. */
    public static void evict(Context context, String fontId) {
        File file = fontFile(context, fontId);
        // A missing file is not an error; only a delete that fails is logged.
        if (file.exists() && !file.delete()) {
            Log.w("FontCache", "Cannot delete " + file);
        }
    }
}
