/*
 * Static state and helpers for the font cache. failedAt maps URLs to failure times and can be
 * changed from any thread. persist writes the whole map as JSON under one preference key, and
 * writeFile fills a file through a .tmp sibling and a rename.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mh.xiaomilauncher.FileExplorerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The font cache's index: when a download of each URL last failed. persist saves it in the
 * "font_cache" preferences; writeFile fills a cache file through a temporary file.
 */
public final class FontCacheIndex {
    public static final FontCacheIndex INSTANCE = new FontCacheIndex();
    /**
     * The times are kept exactly as stored, and persist writes them as JSON numbers.
     */
    public static final Map<String, Long> failedAt = new ConcurrentHashMap<>();

    /** Writes file with writer (given the open stream); the file appears only once complete. */
    public static void writeFile(File file, Function1 writer) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            // If writer throws, the exception passes out after the stream is closed, and the
            // target file is not touched.
            writer.invoke(out);
        }
        // When the rename fails, the temp file is removed and an IOException reports the failure.
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Could not move the download into " + file);
        }
    }

    /**
     * Synchronized on the class, so saves run one at a time, each with its own snapshot of
     * failedAt.
     */
    public static synchronized void persist() {
        FileExplorerApp app = FileExplorerApp.instance;
        if (app == null) {
            // Throws rather than skipping the save when FileExplorerApp.instance is not yet set.
            throw new IllegalStateException("The font cache index is saved only once the app has started");
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Long> entry : failedAt.entrySet()) {
                json.put(entry.getKey(), entry.getValue().longValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferences prefs = app.getSharedPreferences("font_cache", 0);
        // Each save replaces the whole earlier "failed_at" string, and apply writes it in the
        // background.
        prefs.edit().putString("failed_at", json.toString()).apply();
    }
}
