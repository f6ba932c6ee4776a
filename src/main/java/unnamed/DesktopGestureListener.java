/*
 * Is fed by the page's GestureDetector. onDown claims every gesture so the detector keeps
 * reporting until the finger lifts, and onSingleTapUp then acts on a single tap.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import desktop.CustomViews.DesktopView;

/**
 * Taps on a desktop page: a one-finger tap opens the item under it (DesktopView.desktopOnClick).
 * isTwoFingers is set by the page while more than one finger is down, and such taps are ignored.
 */
public class DesktopGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final DesktopView desktopView;
    public final Context context;
    public boolean isTwoFingers;

    public DesktopGestureListener(DesktopView desktopView, Context context) {
        this.desktopView = desktopView;
        this.context = context;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here would make the detector drop the rest of the gesture, so the tap
        // would never be reported.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isTwoFingers)
            return false;
        desktopView.desktopOnClick();
        return true;
    }
}
