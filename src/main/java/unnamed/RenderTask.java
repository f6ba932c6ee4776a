/*
 * One instance runs twice. The first run draws the recorded picture into target and scales target
 * into each coat plan's bitmap, then posts itself to the view. The second run, on the view's
 * thread, publishes the result into the shared CachedFrame and the glass surfaces. The rendered
 * flag tells the two runs apart, and generation keeps a stale render from being applied.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.Log;

import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.GlassCoatPass;

import java.util.ArrayList;

/**
 * A backdrop render of a depth wallpaper: on the worker it plays the recorded scene into a spare
 * buffer and makes the coats of the glass surfaces from it, then it runs again on the main
 * thread to show them, unless a newer wallpaper was set meanwhile.
 */
public final class RenderTask implements Runnable {
    public final DepthWallpaperView view;
    public final Bitmap target;
    public final Picture picture;
    public final ArrayList<GlassCoatPass> coatPlans;
    public final CachedFrame frame;
    public final int generation;
    public final int layer;
    public final String key;
    public final int version;
    public final boolean force;
    /**
     * Set at the end of the first run whether or not drawing succeeded, so the posted run always
     * takes the publishing path.
     */
    public boolean rendered;
    public boolean failed;

    public RenderTask(DepthWallpaperView view, Bitmap target, Picture picture, ArrayList<GlassCoatPass> coatPlans,
                      CachedFrame frame, int generation, int layer, String key, int version, boolean force) {
        this.view = view;
        this.target = target;
        this.picture = picture;
        this.coatPlans = coatPlans;
        this.frame = frame;
        this.generation = generation;
        this.layer = layer;
        this.key = key;
        this.version = version;
        this.force = force;
    }

    @Override
    public final void run() {
        if (!rendered) {
            try {
                // Clearing to transparent first keeps an earlier frame's pixels out of reused
                // bitmaps.
                target.eraseColor(0);
                new Canvas(target).drawPicture(picture);
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                for (GlassCoatPass plan : coatPlans) {
                    plan.bitmap.eraseColor(0);
                    // A null source rectangle takes all of target, scaled with filtering to the
                    // plan's size; a 1080x1920 target drawn into a 270x480 coat gives a
                    // quarter-size copy.
                    new Canvas(plan.bitmap).drawBitmap(target, null, new Rect(0, 0, plan.width, plan.height), paint);
                }
            } catch (RuntimeException | OutOfMemoryError e) {
                Log.w("DepthWallpaperView", "Glass: backdrop of layer " + layer + " failed", e);
                failed = true;
            }
            rendered = true;
            view.post(this);
            return;
        }
        // Cleared even when the result is dropped, so a later render can start.
        frame.rendering = false;
        // Nothing is published when drawing failed or when the view's generation changed after
        // this task was created.
        if (failed || generation != view.generation) return;
        String previous = frame.key;
        frame.bitmap = target;
        frame.key = key;
        frame.version = version;
        for (GlassCoatPass plan : coatPlans) {
            plan.surface.coatBitmap = plan.bitmap;
        }
        // The view redraws only when forced or when the frame now holds a different key than
        // before.
        if (force || !key.equals(previous)) view.invalidate();
    }
}
