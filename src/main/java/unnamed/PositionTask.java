/*
 * A Runnable that streams the resource whose id is position into the system wallpaper through
 * WallpaperManager.setStream.
 */
package unnamed;

import android.app.WallpaperManager;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.io.InputStream;

/**
 * Kind 2 (background thread, "wallpaper_confirmation"): sets the wallpaper to the drawable
 * position of the theme package's resources (MainActivity.packageResources).
 */
public final class PositionTask implements Runnable {
    public final MainActivity activity;
    public final int position;
    public final byte kind;

    public PositionTask(MainActivity activity, int position, byte kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // try-with-resources closes the stream whether or not setStream succeeds.
        try (InputStream in = activity.packageResources.openRawResource(position)) {
            WallpaperManager.getInstance(activity).setStream(in);
        } catch (Exception e) {
            Logger2.error("MainActivity", e);
        }
    }
}
