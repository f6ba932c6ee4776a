package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Opens and closes the control center (MainActivity.controlCenterView: the tiles, and the
 * notifications in bottomPanel) by sliding it down from above the screen. The view is GONE while
 * the panel is closed.
 */
public final class ControlCenterPanel {
    public final MainActivity activity;
    /** Speed of a settle without a fling, in panel heights per second. */
    public float settleVelocity = 3.0f;
    /** 0 closed, 1 fully open. */
    public float progress;

    public ControlCenterPanel(MainActivity activity) {
        this.activity = activity;
    }

    public boolean isOpen() {
        return progress > 0.0f && activity.controlCenterView.getVisibility() == View.VISIBLE;
    }

    /**
     * Moves the panel to the given progress (0 closed, 1 open) at the given velocity in panel
     * heights per second; reaching 0 hides the view.
     */
    public void animateTo(float target, float velocity) {
        View view = activity.controlCenterView;
        if (view == null) {
            return;
        }
        int height = view.getHeight() > 0 ? view.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden panel starts from its closed place above the screen.
            view.setTranslationY(-(1.0f - progress) * height);
            view.setVisibility(View.VISIBLE);
            // The tiles show the device's state as it is now, with the notifications below them.
            new MultiRoleHolder((Object) activity, (byte) 17).refresh();
        }
        float distance = Math.abs(target - progress);
        long duration = velocity > 0.0f ? (long) (distance / velocity * 1000.0f) : 0L;
        progress = target;
        view.animate().cancel();
        view.animate().translationY(-(1.0f - target) * height).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (progress == 0.0f) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }).start();
    }
}
