/*
 * Cleans up after a search bar's swell animator and runs a follow-up only when the animation
 * finished normally.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import desktop.widgets.SearchBarLayout;

/**
 * End of a search bar swell animation: the bar forgets the animator and onEnd runs. A cancelled
 * animation does not run onEnd.
 */
public final class SwellAnimatorListener extends AnimatorListenerAdapter {
    public final SearchBarLayout layout;
    public final Animator animator;
    public final Runnable onEnd;
    /**
     * Set by onAnimationCancel, which the animator calls before onAnimationEnd, so the end handler
     * sees it.
     */
    private boolean cancelled;

    public SwellAnimatorListener(SearchBarLayout layout, Animator animator, Runnable onEnd) {
        this.layout = layout;
        this.animator = animator;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The field is cleared only while it still holds this animator, so a newer animation
        // started in the meantime keeps its reference.
        if (layout.animator == animator)
            layout.animator = null;
        if (!cancelled && onEnd != null)
            onEnd.run();
    }
}
