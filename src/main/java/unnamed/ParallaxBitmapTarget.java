/*
 * The layer targets share one bitmap array and one count array, so every result, success or
 * failure, bumps the same counter. The callback that brings the count to exactly 3 pushes the
 * layers and factors into the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.CustomViews.ParallaxView;

/**
 * Receives one of three parallax layer bitmaps. Once all three loads have
 * finished, the layers and offsets are applied to the activity's parallax
 * view if the wallpaper is still the current one.
 */
public final class ParallaxBitmapTarget extends CustomTarget<Bitmap> {

    public final MainActivity activity;
    public final Bitmap[] bitmaps;
    public final int index;
    /**
     * An array so all targets mutate one shared count, kept in slot 0; it is never reset here.
     */
    public final int[] loadCount;
    /**
     * Compared with activity.lastParallaxState so results for a replaced wallpaper are not
     * applied.
     */
    public final String wallpaperKey;
    public final float offsetX;
    public final float offsetY;
    public final float offsetZ;

    public ParallaxBitmapTarget(MainActivity activity, Bitmap[] bitmaps, int index, int[] loadCount,
            String wallpaperKey, float offsetX, float offsetY, float offsetZ) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.index = index;
        this.loadCount = loadCount;
        this.wallpaperKey = wallpaperKey;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        int i = index;
        bitmaps[i] = resource;
        loadCount[0] += 1;
        // Only the call that makes the count exactly 3 can apply; later counts above 3 never reach
        // applyToView again.
        if (loadCount[0] == 3) {
            String current = activity.lastParallaxState;
            if (wallpaperKey.equals(current)) {
                applyToView();
            }
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        loadCount[0] += 1;
        String current = activity.lastParallaxState;
        // The double negation proceeds only when the key equals the current state. It then clears
        // lastParallaxKey, and if this failure is the third result it applies, leaving the failed
        // layer's slot untouched.
        if (!(!wallpaperKey.equals(current))) {
            activity.lastParallaxKey = null;
            if (loadCount[0] == 3) {
                applyToView();
            }
        }
    }

    /**
     * Slot 0 goes to back, 1 to middle and 2 to top, and offsetX, offsetY and offsetZ map to the
     * matching factors, each pass invalidating the view.
     */
    private void applyToView() {
        ParallaxView view = activity.parallaxView;
        view.backBitmap = bitmaps[0];
        view.middleBitmap = bitmaps[1];
        view.topBitmap = bitmaps[2];
        view.invalidate();
        ParallaxView offsetView = activity.parallaxView;
        offsetView.backFactor = offsetX;
        offsetView.middleFactor = offsetY;
        offsetView.topFactor = offsetZ;
        offsetView.invalidate();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {

    }
}
