/*
 * A one-shot global-layout listener: the first callback unregisters it and starts a circular
 * reveal of view, centred on (width, height).
 */
package unnamed;

import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

/**
 * Once the screen's root has been laid out, reveals it in a growing circle from the point the
 * screen was opened from (the caller's x and y extras), then stops listening.
 */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int width;
    public final int height;

    public LayoutSizeListener(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed before animating so that later layout passes don't start the reveal again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The end radius is the view's diagonal, which reaches every corner from any centre inside
        // the view; a 1080 by 2400 view ends at a radius of about 2632.
        ViewAnimationUtils.createCircularReveal(view, width, height, 0f,
                (float) Math.hypot(view.getWidth(), view.getHeight())).start();
    }
}
