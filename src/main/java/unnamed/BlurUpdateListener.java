/*
 * An animation update listener that, for kind 1, pushes each animated alpha into a drawable, into
 * a FolderWindow's windowAlpha and into its blur.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * Kind 1: a step of a folder window's background fade; the scrim alpha, the window's stored
 * alpha and the wallpaper blur follow the animated value (0 to 255).
 */
public final class BlurUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FolderWindow window;
    public final Drawable background;
    public final byte kind;

    public BlurUpdateListener(FolderWindow window, Drawable background, byte kind) {
        this.window = window;
        this.background = background;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Kinds other than 1 do nothing on an update.
        switch (kind) {
            case 1: {
                // The animator must produce Integer values, since a Float would fail this cast.
                int alpha = (int) animation.getAnimatedValue();
                background.setAlpha(alpha);
                window.windowAlpha = alpha;
                window.applyBlurAlpha(alpha);
                break;
            }
        }
    }
}
