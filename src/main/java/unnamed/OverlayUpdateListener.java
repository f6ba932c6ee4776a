/*
 * One update listener class drives three EditModeController animators, chosen by kind. Each frame
 * stores the animated value on the controller and then applies it.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Steps one of the edit-mode overlay's animated values. Kind 0: progress; 1: the menu row's
 * bounce, which scales the row; 2: pageFraction.
 */
public final class OverlayUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EditModeController controller;
    public final byte kind;

    public OverlayUpdateListener(EditModeController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This cast needs a float-valued animator, such as one built with ValueAnimator.ofFloat.
        float value = (Float) animation.getAnimatedValue();
        EditModeController controller = this.controller;
        switch (kind) {
            case 0:
                controller.progress = value;
                controller.applyProgress();
                return;
            case 1:
                controller.bounceProgress = value;
                // Without a menu row, only bounceProgress is stored.
                if (controller.menuScroller != null) {
                    // The row grows from 80% with the bounce, from its bottom edge
                    float scale = 0.8f + 0.2f * value;
                    // The pivot is reset every frame so it follows the row's current height and
                    // the bottom edge stays in place.
                    controller.menuScroller.setPivotY(controller.menuScroller.getHeight());
                    controller.menuScroller.setScaleX(scale);
                    controller.menuScroller.setScaleY(scale);
                }
                return;
            default:
                controller.pageFraction = value;
                controller.applyProgress();
                return;
        }
    }
}
