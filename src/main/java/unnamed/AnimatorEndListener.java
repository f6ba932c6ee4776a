/*
 * Adapts an animator's end event to a Runnable. Any kind other than 6 ignores the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Kind 6: runs onEnd when the animation ends (also after a cancel). */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    /**
     * Runs on the animator's thread when the end is reported.
     */
    public final Runnable onEnd;
    public final byte kind;

    public AnimatorEndListener(Runnable onEnd, byte kind) {
        this.onEnd = onEnd;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 6:
                onEnd.run();
                break;
        }
    }
}
