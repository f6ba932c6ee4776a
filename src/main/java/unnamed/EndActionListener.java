/*
 * Animator listener that calls reset on its controller when an animation ends, but only if the
 * animation was not cancelled and the stored start value is 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndActionListener extends AnimatorListenerAdapter {
    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so this flag is what stops a
     * cancelled run from resetting.
     */
    public boolean cancelled = false;
    public final EditModeController owner;
    public final float startValue;

    public EndActionListener(EditModeController controller, float startValue) {
        this.owner = controller;
        this.startValue = startValue;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled && this.startValue == 0.0f) {
            this.owner.reset();
        }
    }
}
