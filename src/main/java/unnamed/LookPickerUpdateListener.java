/*
 * An animator update listener switched on kind. Every kind takes the default branch, which maps
 * the animation's fraction onto the alpha of the root view's background.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/** Frame updates of the look picker's animations; kind 1: the panel sliding in. */
public final class LookPickerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LookPicker picker;
    public final byte kind;

    public LookPickerUpdateListener(LookPicker picker, byte kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            default: {
                // The backdrop behind the panel darkens as the panel comes in.
                Drawable backdrop = picker.root.getBackground();
                if (backdrop != null) {
                    // The fraction runs from 0 to 1 and is scaled to alpha 0 to 255; halfway gives
                    // 127.5, which truncates to 127.
                    backdrop.setAlpha((int) (255 * animator.getAnimatedFraction()));
                }
                // With no background drawable, nothing changes for that frame.
                return;
            }
        }
    }
}
