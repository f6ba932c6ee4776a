/*
 * A Runnable that switches on kind; only kind 1 does work, animating from color to 0 over 600 ms
 * and painting each step onto the controller's view.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

/**
 * Kind 1: fades the highlight colour of a HighlightController's row back to transparent. owner is
 * also what TaskDispatcher kind 12 reads the activity from.
 */
public final class HighlightTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final int color;

    public HighlightTask(Object owner, int color, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void run() {
        // Other kinds do nothing here, so owner need not be a HighlightController for them.
        if (this.kind == 1) {
            HighlightController controller = (HighlightController) this.owner;
            // The end value 0 is fully transparent ARGB; ArgbEvaluator blends alpha and each
            // colour channel separately.
            ValueAnimator fade = ValueAnimator.ofObject(new ArgbEvaluator(), this.color, 0);
            fade.setDuration(600L);
            // highlightView is read on every frame, so replacing it mid-fade recolours the new
            // view.
            fade.addUpdateListener(a -> controller.highlightView.setBackgroundColor((Integer) a.getAnimatedValue()));
            fade.start();
        }
    }
}
