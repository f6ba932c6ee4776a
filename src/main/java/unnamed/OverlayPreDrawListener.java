/*
 * One pre-draw listener class serving two kinds of target. target is cast according to kind, so
 * its type must match the kind it was built with.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener. Kind 1: a view's wallpaper backdrop follows the view. Kind 2: the tab bar
 * redraws its live glass each time the content behind it is about to draw.
 */
public final class OverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final byte kind;

    public OverlayPreDrawListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onPreDraw() {
        // Every branch returns true, so the pending draw is never cancelled.
        switch (kind) {
            case 1: {
                // The backdrop draws again when its view moved against the wallpaper since the
                // last draw.
                ViewBackdropDrawable drawable = (ViewBackdropDrawable) target;
                // The drawable's scratch matrix is reused, so no matrix is allocated per frame.
                Matrix matrix = drawable.tempMatrix;
                if (drawable.computeMatrix(matrix) && !matrix.equals(drawable.lastMatrix)) {
                    drawable.invalidateSelf();
                }
                return true;
            }
            // Invalidating on every pre-draw keeps the view redrawing for as long as its window
            // draws.
            case 2:
                ((View) target).invalidate();
                return true;
            default:
                return true;
        }
    }
}
