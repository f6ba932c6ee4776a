/*
 * A gq9 subclass whose bitmap callback i does nothing, so delivered bitmaps are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

public final class EmptyBitmapTarget extends gq9 {
    @Override // unnamed.gq9
    public final void i(Bitmap bitmap) {
    }

    public EmptyBitmapTarget(byte b) {
        super(b);
    }
}
