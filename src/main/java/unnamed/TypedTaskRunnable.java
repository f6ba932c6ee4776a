package unnamed;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A task over up to four objects, chosen by kind. 19 (worker thread): downloads the theme's
 * preview icons zip into the cache folder; 20 (main thread): shows those icons in the preview;
 * 15 (main thread): shows a dock app's icon (WallpaperTask); 5, 9 and 11: SyncTask's kinds of
 * the same numbers (5, worker thread: the file manager's new-folder check; 9 and 11, main thread:
 * the intro preview).
 */
public final class TypedTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public TypedTaskRunnable(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                ThemeDetailActivity activity = (ThemeDetailActivity) first;
                File cacheFolder = (File) third;
                File zip = new File(cacheFolder.getParentFile(), second + "_preview.zip");
                HttpURLConnection connection = null;
                try {
                    cacheFolder.mkdirs();
                    connection = (HttpURLConnection) new URL(activity.themeItem.iconPack.previewIconsZip).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    boolean extracted = CoroutineLauncher.extractZip(zip, cacheFolder);
                    zip.delete();
                    activity.runOnUiThread(extracted
                            ? new TypedTaskRunnable(activity, cacheFolder, fourth, null, (byte) 20)
                            : new ThemeDetailRunnable(activity, (byte) 1));
                } catch (Exception e) {
                    Logger2.logError("ThemeDetailActivity", e);
                    zip.delete();
                    activity.runOnUiThread(new ThemeDetailRunnable(activity, (byte) 2));
                } finally {
                    if (connection != null) connection.disconnect();
                }
                return;
            }
            case 5:
            case 9:
            case 11:
                // The file manager's new-folder check (worker thread), the intro's glass menu card
                // and styled icons (main thread): SyncTask's kinds of the same numbers.
                new SyncTask(first, second, third, fourth, kind).run();
                return;
            case 15: {
                // Main thread: the dock app icon loaded off the UI thread (WallpaperTask) is shown,
                // unless the activity is going away or no icon could be read.
                android.app.Activity activity = (android.app.Activity) first;
                android.widget.ImageView iconImage = (android.widget.ImageView) second;
                android.graphics.Bitmap icon = (android.graphics.Bitmap) fourth;
                if (icon != null && iconImage != null && !activity.isFinishing()) {
                    iconImage.setImageBitmap(icon);
                }
                return;
            }
            default: {
                ThemeDetailActivity activity = (ThemeDetailActivity) first;
                ThemeContentAdapter adapter = (ThemeContentAdapter) third;
                adapter.state = second;
                adapter.notifyDataSetChanged();
                new ThemeDetailRunnable(activity, (byte) 0).run();
                return;
            }
        }
    }
}
