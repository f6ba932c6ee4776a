/*
 * Animator listener that sets its view to GONE once an animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewHideOnEnd extends AnimatorListenerAdapter {
    public final byte kind;
    public final View view;

    public ViewHideOnEnd(View view, byte kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        byte kind = this.kind;
        View view = this.view;
        // Every kind value, including ones other than 0 and 1, leads to the same GONE call. The
        // view is also hidden after a cancel, because Android calls onAnimationEnd following
        // onAnimationCancel.
        switch (kind) {
            // GONE: the view also gives up its layout space.
            case 0 -> view.setVisibility(View.GONE);
            case 1 -> view.setVisibility(View.GONE);
            default -> view.setVisibility(View.GONE);
        }
    }
}
