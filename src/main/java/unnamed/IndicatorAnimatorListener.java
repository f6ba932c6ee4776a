/*
 * Animator listener for a ProgressAnimatorDelegate, with its behaviour picked by a mode byte. In
 * mode 1, the end of the animation finishes the delegate's animation and passes the target
 * drawable to its completion callback. In mode 0, each repeat moves the delegate's step forward.
 * Every event is still passed to the base adapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final ProgressAnimatorDelegate owner;

    public IndicatorAnimatorListener(ProgressAnimatorDelegate delegate, byte b) {
        this.mode = b;
        this.owner = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1:
                super.onAnimationEnd(animator);
                ProgressAnimatorDelegate delegate = this.owner;
                // finishAnimation runs before the callback, so the callback sees the delegate in
                // its finished state.
                delegate.finishAnimation();
                CompletionCallback callback = delegate.listener;
                // The completion callback is optional; when none is set, the animation just ends.
                if (callback != null) {
                    callback.dispatch((AnimatedDrawable) delegate.target);
                    break;
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationRepeat(animator);
                ProgressAnimatorDelegate delegate = this.owner;
                // The step advances by the length of STEPS and wraps at the number of positions;
                // for example, step 2 with 4 STEPS and 6 positions becomes (2 + 4) % 6 = 0.
                delegate.step = (delegate.step + ProgressAnimatorDelegate.STEPS.length) % delegate.config.positions.length;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }
}
