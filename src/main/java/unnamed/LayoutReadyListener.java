/*
 * One-shot layout listener: on the home screen's first layout change it unregisters itself, then
 * posts a runnable carrying the activity and the ready callback onto the view's queue, so the
 * callback runs after the current layout pass instead of inside it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.mh.xiaomilauncher.home.HomeScreenView;

public final class LayoutReadyListener implements View.OnLayoutChangeListener {
    public final HomeScreenView homeScreen;
    public final Activity activity;
    public final Runnable onReady;

    public LayoutReadyListener(HomeScreenView homeScreen, Activity activity, Runnable onReady) {
        this.homeScreen = homeScreen;
        this.activity = activity;
        this.onReady = onReady;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        HomeScreenView homeScreenView = this.homeScreen;

        // Removing the listener first means later layout changes never post the callback a second
        // time.
        homeScreenView.removeOnLayoutChangeListener(this);

        homeScreenView.post(new DispatchRunnable5(this, this.activity, this.onReady, (byte) 19));
    }

}
