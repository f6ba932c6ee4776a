/*
 * Holds the shared state for downloading fonts into cache files and checks whether a cached file
 * holds a font that loads. loadFromFile returns a typeface only for a non-empty regular file; a
 * parse failure is logged and reported as null, so a caller can treat the file as absent.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Downloads fonts by URL into their cache files (DispatchRunnable5 kind 10). The HTTP client is
 * made on first use; pending holds the URLs being downloaded.
 */
public final class FontDownloader {
    public static final FontDownloader INSTANCE = new FontDownloader();
    public static volatile OkHttpClient httpClient;
    /**
     * A concurrent set, so threads can add and remove URLs without extra locking.
     */
    public static final Set<String> pending = ConcurrentHashMap.newKeySet();

    /** The font in file, or null when the file does not hold a font that loads. */
    public static Typeface loadFromFile(File file, String fontUrl) {
        // A zero-length file is treated as no font, without trying to parse it.
        if (!file.isFile() || file.length() == 0) {
            return null;
        }
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            Log.w("FontCache", "Cached file is not a font: " + fontUrl, e);
            return null;
        }
    }
}
