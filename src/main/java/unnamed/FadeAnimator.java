/*
 * Pairs a ValueAnimator with an int state that starts at 0, before any of the listed states is
 * set.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * A fading animator with its state (1 running, 2 shown, 3 fading out); TaggedRunnable kind 20
 * starts the fade-out.
 */
public final class FadeAnimator {
    public final ValueAnimator animator;
    public int state;

    public FadeAnimator(ValueAnimator animator) {
        this.animator = animator;
    }
}
