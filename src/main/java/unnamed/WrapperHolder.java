/*
 * Picasso target for one MusicWidget2. A loaded bitmap is set directly on its albumArt view, a
 * failure is logged under the MusicWidget tag with its exception, and the prepare callback does
 * nothing, so the previous art stays visible while loading.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Album-art target of the music widget: the loaded bitmap goes into its album image.
 */
public final class WrapperHolder implements Target {
    public final MusicWidget2 inner;

    public WrapperHolder(MusicWidget2 mw) {
        this.inner = mw;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.inner.albumArt.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Logger2.log("MusicWidget", e);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
