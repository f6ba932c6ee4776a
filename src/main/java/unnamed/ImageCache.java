package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Images fetched by URL (SyncTask kind 8): each is downloaded to a file, decoded, and kept in a
 * memory cache keyed by URL. The URLs being fetched are in pending; a failed URL is recorded with
 * the time it failed.
 */
public final class ImageCache {
    public static final ImageCache instance = new ImageCache();
    public static final ConcurrentHashMap.KeySetView<String, Boolean> pending = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap<String, Long> failures = new ConcurrentHashMap<>();
    /** How long a failure record is kept. */
    public static final long FAILURE_KEEP_MS = 30 * 60 * 1000L;

    public LruCache<String, Bitmap> memory;

    /** Writes the body of url to dest; a status other than 200 throws. */
    public void download(File dest, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The file decoded as a bitmap, or null when it is not an image. */
    public static Bitmap decode(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** The memory cache, made on first use with an eighth of the app's memory class, in bytes. */
    public synchronized LruCache<String, Bitmap> memoryCache(Context context) {
        if (memory == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int maxBytes = (am != null ? am.getMemoryClass() : 32) * 1024 * 1024 / 8;
            memory = new LruCache<String, Bitmap>(maxBytes) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        return memory;
    }

    /** Drops failure records older than FAILURE_KEEP_MS. */
    public static void trim() {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Long>> it = failures.entrySet().iterator(); it.hasNext(); ) {
            if (now - it.next().getValue() > FAILURE_KEEP_MS) {
                it.remove();
            }
        }
    }
}
