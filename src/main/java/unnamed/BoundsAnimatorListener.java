/*
 * Handles the end of a FolderWindow's bounds animation. It first clears the window's
 * boundsAnimator field. When the target alpha is at least 1, it applies full progress and moves
 * the card from clipping to a background-based outline. Any end action runs last, whatever the
 * alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clears the window's animator when it ends and, at full progress, restores the card's outline. */
public final class BoundsAnimatorListener extends AnimatorListenerAdapter {

    public final FolderWindow target;
    public final float endAlpha;
    public final Runnable endAction;

    public BoundsAnimatorListener(FolderWindow target, float endAlpha, Runnable endAction) {
        this.target = target;
        this.endAlpha = endAlpha;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        FolderWindow self = target;
        View card = self.card;
        self.boundsAnimator = null;
        if (endAlpha >= 1.0f) {
            self.applyProgress(1.0f);
            // Once the card is fully shown, clipping is switched off and the outline follows the
            // background.
            card.setClipToOutline(false);
            card.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        if (endAction != null) endAction.run();
    }
}
