/*
 * Layout listener for the main activity whose behaviour depends on mode. Mode 0 sets the pager
 * swipe threshold from the view's height. Any other mode refreshes the overlay and queues two
 * follow-up tasks on the view.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final byte mode;
    public final MainActivity activity;

    public LayoutChangeHandler(MainActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                boolean adRemoved = MainActivity.isAdRemoved;
                if (bottom > top) {
                    // The threshold is 36% of the height, with a floor of 1, so a height of 1000
                    // gives 360. A zero or negative height leaves the threshold unchanged.
                    mainActivity.pagerGestures.swipeThreshold = Math.max(1.0f, (float) (bottom - top) * 0.36f);
                    return;
                }
                return;
            default:
                boolean adRemoved2 = MainActivity.isAdRemoved;
                if (mainActivity.isOverlayShown()) {
                    mainActivity.relayoutOverlay();
                }
                // post defers both tasks until after the current layout pass, and they run in the
                // order posted.
                view.post(new MainActivityTask2(mainActivity, (byte) 29));
                view.post(new MainActivityTask(mainActivity, (byte) 0));
                return;
        }
    }
}
