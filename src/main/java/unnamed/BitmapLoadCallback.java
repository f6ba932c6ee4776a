/*
 * Collects the three bitmaps of a parallax preview, one callback per layer, and applies them
 * together. All three callbacks get the same resources array and the same one-element loaded
 * counter. Each arrival stores its bitmap at its own index and counts up, and a failure counts as
 * an arrival with no bitmap. Only the arrival that brings the count to three copies the layers and
 * the item's factors into the parallax view, redraws it and hides the progress indicator.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;

/**
 * One of the three layers of a parallax preview (index 0 back, 1 middle, 2 top). The layers
 * share the results array and the loaded count; the last one to arrive hands all three to the
 * parallax view with the item's motion factors.
 */
public final class BitmapLoadCallback extends CustomTarget<Bitmap> {
    public final WallpaperDetailActivity activity;
    public final Bitmap[] resources;
    public final int index;
    /**
     * A one-element array, so the three callbacks can share one counter.
     */
    public final int[] loaded;

    public BitmapLoadCallback(WallpaperDetailActivity activity, Bitmap[] resources, int index, int[] loaded) {
        this.activity = activity;
        this.resources = resources;
        this.index = index;
        this.loaded = loaded;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        resources[index] = resource;
        loaded[0]++;
        // Example: the arrivals count 1, 2, 3, and only the third passes this check. If the
        // activity is finishing at that moment, nothing is applied.
        if (loaded[0] < 3 || activity.isFinishing()) return;
        activity.parallaxView.backBitmap = resources[0];
        activity.parallaxView.middleBitmap = resources[1];
        activity.parallaxView.topBitmap = resources[2];
        activity.parallaxView.backFactor = activity.item.backFactor;
        activity.parallaxView.middleFactor = activity.item.middleFactor;
        activity.parallaxView.topFactor = activity.item.topFactor;
        activity.parallaxView.invalidate();
        if (activity.detailProgress != null) activity.detailProgress.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // A missing layer is drawn as nothing; the others still show once all three answered.
        onResourceReady(null, null);
    }

    /**
     * CustomTarget requires this override; nothing is done when the request is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
