/*
 * Keeps an animator's duration in step with a playback speed: update divides the base duration by
 * the speed's magnitude and picks the direction by its sign.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Plays an animation at a speed; update applies the current speed to the running animator. */
public final class FrameAnimator {
    public final ValueAnimator animator;
    // Duration at speed 1, in ms.
    public final long baseDuration;
    public float speed = 1f;

    public FrameAnimator(ValueAnimator animator, long baseDuration) {
        this.animator = animator;
        this.baseDuration = baseDuration;
    }

    /** Scales the duration by the speed (a negative speed plays backwards); restart starts it again. */
    public void update(boolean restart) {
        float rate = Math.abs(speed);
        // Speed zero pauses instead of dividing by zero, and the duration is left as it was.
        if (rate == 0f) {
            animator.pause();
            return;
        }
        // For example a base of 1000 ms at speed 2 gives 500 ms, and at -0.5 gives 2000 ms played
        // in reverse; the cast drops any fraction of a millisecond.
        animator.setDuration((long) (baseDuration / rate));
        // A running animator that is neither restarted nor paused only takes the new duration.
        if (restart || animator.isPaused()) {
            if (speed < 0f) animator.reverse(); else animator.start();
        }
    }
}
