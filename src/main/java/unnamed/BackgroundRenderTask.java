/*
 * Pre-renders a depth wallpaper frame for a given time, away from the main thread. It builds a
 * fresh RenderState from the view's hide-time setting and the time-of-day values for that time,
 * then draws the scene into a new bitmap with CoroutineRoutine. It posts the frame and its time
 * key to the view as a SyncTask, so the cached frame can be matched later. Failures are logged and
 * nothing is posted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.mh.xiaomilauncher.depth.CoroutineRoutine;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.RenderState;
import com.mh.xiaomilauncher.depth.WallpaperMath;

import java.util.Calendar;

/**
 * Renders the still layers of a depth wallpaper for the coming minute on the lookahead lane, and
 * hands the frame to the view (SyncTask kind 3), which shows it once that minute comes.
 */
public final class BackgroundRenderTask implements Runnable {
    public final DepthWallpaperView view;
    public final int width;
    public final int height;
    public final DepthWallpaper wallpaper;
    public final Bitmap[] layerBitmaps;
    public final Calendar time;
    public final boolean use24Hour;

    public BackgroundRenderTask(DepthWallpaperView view, int width, int height, DepthWallpaper wallpaper,
                                Bitmap[] layerBitmaps, Calendar time, boolean use24Hour) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.wallpaper = wallpaper;
        this.layerBitmaps = layerBitmaps;
        this.time = time;
        this.use24Hour = use24Hour;
    }

    @Override
    public final void run() {
        try {
            // A new state is used rather than the view's own, so the view's live renderState is
            // never written from this thread.
            RenderState state = new RenderState();
            state.hideTime = view.renderState.hideTime;
            TimeOfDay ts = WallpaperMath.timeOfDay(view.getContext(), wallpaper, time, new TimeCache());
            state.timeOfDay = ts;
            // Without time-of-day data, the blend is left null.
            state.timeBlend = ts != null ? WallpaperMath.blend(wallpaper, ts) : null;
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            CoroutineRoutine.renderScene(new Canvas(frame), width, height, wallpaper, layerBitmaps, time, use24Hour,
                    view.viewRef, state, null, null);
            // The key is computed from the same inputs as the render, so it identifies exactly
            // this frame.
            String key = CoroutineRoutine.timeKey(width, height, wallpaper, layerBitmaps, time, use24Hour, view.viewRef);
            // Posted so the hand-off runs on the view's UI thread.
            view.post(new SyncTask(view, wallpaper, layerBitmaps, new DownloadTaskHolder(key, frame), (byte) 3));
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.w("DepthWallpaperView", "Next minute frame failed", e);
        }
    }
}
