/*
 * A Runnable, ready for posting, that resets a DelayedProgressBar's shown-at time to the -1
 * sentinel and removes the bar from layout.
 */
package unnamed;

import android.view.View;

/** Hides a DelayedProgressBar and forgets when it was shown. */
public final class HideProgressRunnable implements Runnable {
    public final DelayedProgressBar progressBar;

    public HideProgressRunnable(DelayedProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        this.progressBar.startTime = -1L;
        this.progressBar.setVisibility(View.GONE);
    }
}
