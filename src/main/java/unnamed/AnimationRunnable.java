/*
 * Runnable that does one of four UI steps on a LookPicker, chosen by the action byte fixed at
 * construction. Action 0 detaches the picker's root view. Action 1 slides the panel up into place.
 * Action 2 posts an action-3 runnable to the main looper 48 ms later. Any other value fades out
 * the preview view and passes it to a SwitchRunnable when the fade ends. Actions 2 and 3 run in
 * that order to give a delayed fade.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class AnimationRunnable implements Runnable {
    public final byte action;
    public final LookPicker owner;

    public AnimationRunnable(final LookPicker owner, final byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte step = this.action;
        LookPicker picker = this.owner;

        switch (step) {
            case 0: { // detach the root view
                final View root = picker.root;
                final ViewGroup parent = (ViewGroup)root.getParent();
                if (parent != null) {
                    parent.removeView(root);
                }
                // The identity check means the static instance is cleared only while it still
                // points at this picker, so a newer picker that has replaced it keeps its slot.
                if (LookPicker.instance == picker) {
                    LookPicker.instance = null;
                }
                return;
            }

            case 1: { // slide the panel in
                final View panel = picker.panel;
                int height = panel.getHeight();
                // The panel starts below its resting place by its own height plus 24 dp, then
                // animates back to 0. For example, a 300 px panel with dp(24) at 48 px starts at
                // 348 px.
                panel.setTranslationY(picker.dp(24.0F) + height);
                panel.setVisibility(View.VISIBLE);
                panel.animate()
                        .translationY(0.0F)
                        .setDuration(420L)
                        .setInterpolator(LookPicker.interpolator)
                        .setUpdateListener(new LookPickerUpdateListener(picker, (byte) 1))
                        .start();
                panel.sendAccessibilityEvent(32);
                return;
            }

            case 2: { // run the fade step after a short delay
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(
                        new AnimationRunnable(picker, (byte) 3),
                        48L
                );
                return;
            }

            default: { // fade out the preview view
                View preview = picker.previewView;
                if (preview != null) {
                    // The field is cleared before the fade starts, so a second run of this step
                    // finds null and the same preview is never faded twice.
                    picker.previewView = null;
                    preview.animate()
                            .alpha(0.0F)
                            .setDuration(240L)
                            .withEndAction(
                                    new SwitchRunnable(picker, preview, (byte) 26)
                            )
                            .start();
                }
                return;
            }
        }

    }
}
