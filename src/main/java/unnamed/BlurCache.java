/*
 * Remembers one blurred backdrop bitmap together with its key, and wraps a blurred bitmap as a
 * drawable at the context's resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The last blurred backdrop applied to a view (SyncTask kind 7), kept with the key it was made
 * for, and the drawable that shows it.
 */
public final class BlurCache {
    /**
     * Volatile, so a bitmap written on one thread is seen by the other threads.
     */
    public static volatile Bitmap cachedBitmap;
    public static volatile String cachedKey;

    /** The blurred bitmap as a background drawable at the context's density. */
    public static Drawable blur(Context context, Bitmap blurred) {
        return new BitmapDrawable(context.getResources(), blurred);
    }
}
