/*
 * Pairs a drawn bitmap with a flag saying whether any part of the design was left out.
 */
package unnamed;

import android.graphics.Bitmap;

/** A design drawn by WidgetBitmapLoader: the bitmap, and whether everything in it could be drawn. */
public final class RenderResult {
    public final Bitmap bitmap;
    public final boolean complete;

    public RenderResult(Bitmap bitmap, boolean complete) {
        this.bitmap = bitmap;
        this.complete = complete;
    }
}
