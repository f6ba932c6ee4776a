/*
 * Reapplies a blurred bitmap to a view through BlurHelper.applyBlur whenever the view's layout
 * changes size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Blurs a menu card once it has a size, and again whenever its size changes.
 */
public final class BlurLayoutListener implements View.OnLayoutChangeListener {
    public final Bitmap blurred;
    public final byte kind;

    public BlurLayoutListener(Bitmap blurred, byte kind) {
        this.blurred = blurred;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width or height counts. A move at the same size is ignored, and the
        // first layout from 0 x 0 counts as a change.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            BlurHelper.applyBlur(view, this.blurred);
        }
    }
}
