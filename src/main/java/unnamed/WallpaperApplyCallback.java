/*
 * Glide target that receives the decoded bitmap, hands it to WallpaperManager and reports the
 * outcome to the viewer activity. Every path that ends the load dismisses activity.progressDialog
 * and shows exactly one toast: success, an exception from setBitmap, or a failed load.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;
import com.roshan.apps.neon.R;

/**
 * Sets the loaded image as the system wallpaper, then closes the viewer's progress dialog and
 * says how it went.
 */
public final class WallpaperApplyCallback extends CustomTarget<Bitmap> {
    public final ImageViewerActivity activity;

    public WallpaperApplyCallback(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        boolean applied;
        // setBitmap can throw, for example an IOException; any exception is logged and turned into
        // the failure toast instead of escaping the Glide callback.
        try {
            WallpaperManager.getInstance(activity).setBitmap(resource);
            applied = true;
        } catch (Exception e) {
            Logger2.error("ImageViewerActivity", e);
            applied = false;
        }
        // The dismiss comes after setBitmap, so the dialog stays up while the wallpaper is
        // written.
        activity.progressDialog.dismiss();
        ToastUtil.makeText(activity, applied ? R.string.wallpaper_applied : R.string.unable_to_set_wallpaper, 0).show();
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        activity.progressDialog.dismiss();
        ToastUtil.makeText(activity, R.string.unable_to_set_wallpaper, 0).show();
    }

    /**
     * Nothing to release here, because the bitmap is not kept after onResourceReady returns.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
