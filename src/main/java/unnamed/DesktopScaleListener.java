/*
 * Sets DesktopView.isEventConsumed when a pinch starts and clears it through a task posted on the
 * page 100 ms after the pinch ends.
 */
package unnamed;

import android.content.Context;
import android.view.ScaleGestureDetector;

import desktop.CustomViews.DesktopView;

/**
 * While a pinch runs on a desktop page, the page's taps and flings are held back
 * (DesktopView.isEventConsumed); they come back shortly after the pinch ends.
 */
public class DesktopScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final DesktopView desktopView;
    public final Context context;

    public DesktopScaleListener(DesktopView desktopView, Context context) {
        this.desktopView = desktopView;
        this.context = context;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        desktopView.isEventConsumed = true;
        // Returning true tells the detector to go on reporting this pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The 100 ms delay keeps events from fingers lifting just after the pinch held back as
        // well.
        desktopView.postDelayed(() -> desktopView.isEventConsumed = false, 100);
    }
}
