/*
 * Glide bitmap transformation that scales an image to fit inside the requested width and height by
 * delegating to TransformationUtils.fitCenter.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class FitCenter extends BitmapTransformation
{
    /**
     * These fixed bytes are fed into the disk cache key, which keeps results cached under this
     * transformation apart from results of other transformations.
     */
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) { messageDigest.update(ID); }

    /**
     * All instances are equal and share one constant hash code, so any two FitCenter objects count
     * as the same transformation.
     */
    @Override
    public final boolean equals(final Object o) { return o instanceof FitCenter; }

    @Override
    public final int hashCode() { return 1572326941; }

    @Override
    public final Bitmap transform(final BitmapPool pool, final Bitmap toTransform,
                                  final int outWidth, final int outHeight)
    { return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight); }
}
