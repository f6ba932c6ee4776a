/*
 * Listens on one ViewPropertyAnimator. When it ends, the listener puts the animated properties
 * back at rest and updates the ItemChangeAnimator's running list; kind chooses which holder of the
 * ViewMove is removed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * End of one side of an item change animation (DispatchRunnable3 kind 6): kind 0 the old view,
 * kind 1 the new view. The view is put back at rest and its holder leaves the running list.
 */
public final class TransformListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final ItemChangeAnimator animator;
    public final ViewMove move;
    public final ViewPropertyAnimator animation;
    public final View view;

    public TransformListener(ItemChangeAnimator animator, ViewMove move, ViewPropertyAnimator animation, View view, byte kind) {
        this.kind = kind;
        this.animator = animator;
        this.move = move;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        // Detaches itself first, because view.animate() hands out the same animator again and the
        // listener would otherwise fire for the next animation too.
        this.animation.setListener(null);
        // Alpha and translation are reset so the view shows fully opaque at its laid-out position,
        // whichever way the animation ended.
        this.view.setAlpha(1.0f);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        // Kind 0 removes oldHolder; every other kind removes newHolder.
        this.animator.changeAnimations.remove(this.kind == 0 ? this.move.oldHolder : this.move.newHolder);
    }
}
