/*
 * Attaches itself as the pager's touch listener when constructed. Each event goes first to a
 * ScaleGestureDetector and, unless a pinch is under way, then to a GestureDetector. The detector
 * listeners, LauncherGestureListener kind 1 and ScaleGestureHandler, get this object and use its
 * fields. handleGesture turns a gesture name into its stored action: it looks the action up on an
 * executor thread and dispatches it back on the UI thread.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

/**
 * Watches touches on the home pager for the launcher gestures (double tap, swipes with one or two
 * fingers, pinches) and runs the action the user bound to each gesture.
 */
public final class TouchGestureReceiver implements View.OnTouchListener {
    public final MainActivity activity;
    public final View pager;
    public final GestureDetector detector;
    // Screen x that splits the left and right side.
    public float midX;
    // Vertical fling speed a swipe must pass; LayoutChangeHandler sets it from the pager height.
    public float swipeThreshold;
    public boolean twoFingers;
    public boolean ignoreGestures;
    // Pinches (ScaleGestureHandler): the scale of the one under way, and whether one is.
    public final ScaleGestureDetector scaleDetector;
    public float scaleFactor = 1.0f;
    public boolean scaling;

    public TouchGestureReceiver(MainActivity activity, View pager) {
        this.activity = activity;
        this.pager = pager;
        // Half the display width in pixels, taken once at construction; a 1080 px wide display
        // gives 540.
        this.midX = activity.getResources().getDisplayMetrics().widthPixels / 2.0f;
        // 1000 dp per second converted to pixels; at density 2.75 that is 2750 px per second.
        this.swipeThreshold = 1000.0f * activity.getResources().getDisplayMetrics().density;
        this.detector = new GestureDetector(activity, new LauncherGestureListener(this, (byte) 1));
        this.scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureHandler(this));
        // Installing the listener here means that constructing one replaces any touch listener the
        // pager already had.
        pager.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch sequence begins with ACTION_DOWN, so both flags reset per gesture. Once a
        // second pointer is seen, twoFingers stays true for the rest of the sequence.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.twoFingers = false;
            this.scaling = false;
        } else if (event.getPointerCount() >= 2) {
            this.twoFingers = true;
        }
        // The scale detector always sees the event first, so the scaling check below reflects this
        // event.
        this.scaleDetector.onTouchEvent(event);
        // A pinch is no swipe or tap.
        if (!this.scaling) {
            this.detector.onTouchEvent(event);
        }
        // The pager still gets the touch, so paging keeps working.
        return false;
    }

    /**
     * Looks up the action bound to the gesture and runs it on the main thread. The binding is per
     * gesture name; rightSide tells which half of the screen the gesture began on.
     */
    public void handleGesture(String gesture, boolean rightSide) {
        MainActivity activity = this.activity;
        // The fallback string is read on the calling thread, before the background task runs, and
        // is handed to ActionHandler.
        String fallbackMessage = activity.getString(R.string.something_went_wrong);
        ExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                // The database query runs on the executor thread, off the UI thread, and matches
                // on the gesture name alone.
                GestureEntry entry = FileExplorerApp.getDatabase().getGestureDao().findByGesture(gesture);
                // A gesture with no stored binding finds no row, and nothing happens.
                if (entry == null) {
                    return;
                }
                // Back on the UI thread, DispatchRunnable3 kind 26 gets the stored entry and an
                // ActionHandler that holds the activity and the fallback message.
                activity.runOnUiThread(new DispatchRunnable3(new ActionHandler(activity, fallbackMessage), entry, (byte) 26, false));
            }
        });
    }
}
