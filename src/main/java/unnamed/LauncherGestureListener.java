/*
 * A gesture listener whose behavior is chosen by a mode byte fixed at construction, together with
 * its target. In mode 0 the target is a HomeDock: a fast upward fling opens the app drawer, and a
 * long press opens the app picker to add a dock entry. In other modes the target is a
 * TouchGestureReceiver, which receives named gestures plus whether they happened right of its
 * midX. Each callback casts target to the type its mode expects, so a mismatched pair throws
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

/* Mode 0 handles gestures on the HomeDock, other modes forward gestures to a TouchGestureReceiver. */
public final class LauncherGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final byte mode;
    public final Object target;

    public LauncherGestureListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent e) {
        // Only mode 1 forwards double taps; any other mode, including other non-zero ones, falls
        // through to the default.
        switch (this.mode) {
            case 1:
                TouchGestureReceiver t = (TouchGestureReceiver)target;
                boolean side = e.getRawX() > t.midX;
                t.handleGesture("Double tap", side);
                return false;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        switch (this.mode) {
            // Claiming the down event in mode 0 lets the detector go on to report the fling and
            // long press the dock depends on.
            case 0:
                return true;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent e1, MotionEvent mE, float vX, float vY) {
            switch (this.mode) {
                case 0:
                    HomeDock swipeGestureListener = (HomeDock) target;
                    DockGestureTarget host = swipeGestureListener.host;
                    // Upward flings have negative vY, and the limit scales with density: at
                    // density 2.0, vY must be below -2000.
                    if (host != null && vY < (-1000.0f) * swipeGestureListener.density) {
                        ((LauncherActions) host).showAppDrawer();
                        return true;
                    }
                    return false;
                default:
                    // With no recorded first event, the start side can't be found, so nothing is
                    // reported.
                    if (e1 == null) {
                        return false;
                    }
                    TouchGestureReceiver t = (TouchGestureReceiver)target;
                    if (t.ignoreGestures) {
                        return false;
                    }
                    float threshold = t.swipeThreshold;
                    // The side comes from where the gesture started, not where it ended.
                    boolean rightSide = (e1.getRawX() > t.midX);
                    // With threshold 500, vY 800 reports "Swipe down", -800 reports "Swipe up",
                    // and 300 reports nothing; all these paths return false.
                    if (vY > threshold) {
                        String gesture = "Swipe down";
                        if (t.twoFingers) {
                            gesture = gesture + " (two fingers)";
                        }
                        t.handleGesture(gesture,rightSide);
                        return false;
                    }
                    float negativeThreshold = -threshold;
                    if (vY < negativeThreshold) {
                        String gesture = "Swipe up";
                        if (t.twoFingers) {
                        gesture = gesture + " (two fingers)";
                        }
                        t.handleGesture(gesture,rightSide);
                    } return false;
            }

    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 0:
                HomeDock dock = (HomeDock) target;
                // The picker opens only if the gesture wasn't intercepted, a host is set and the
                // dock has room.
                if (!dock.gestureIntercepted && dock.host != null && dock.hasRoom()) {
                    dock.performHapticFeedback(0);
                    MainActivity activity = ((LauncherActions) dock.host).activity;
                    // Starting an activity from a finishing or destroyed one is skipped.
                    if (!(activity.isFinishing() || activity.isDestroyed())) {
                        // open the app picker to add an app to the dock
                        activity.startActivityForResult(new Intent(activity.context, AppsListActivity.class)
                                .putExtra("name", "dock:add").putExtra("isTaskBar", true), 11);
                    }
                }
                break;
            // Long presses in other modes get the default handling.
            default: super.onLongPress(e);
        }
    }

}
