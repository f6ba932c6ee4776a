/*
 * Turns a press on a view into a drag handled by the host's activity. ACTION_DOWN records the raw
 * position, clears longPressed and posts a DispatchTask to the main looper after 400 ms. Moving
 * past the touch slop, lifting or cancelling removes that task if it has not run. While
 * longPressed is true, moves are forwarded to moveDrag, and lifting or cancelling calls endDrag
 * and then the host's onDragEnd.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class LongPressTouchListener implements View.OnTouchListener {
    public final DialogOwner host;
    public final Handler handler;
    public final Enablable callback;
    /**
     * Scaled touch slop of the host activity, in pixels, compared against raw screen distances.
     */
    public final float touchSlop;
    public float downX;
    public float downY;
    public boolean longPressed;
    public DispatchTask pendingLongPress;

    public LongPressTouchListener(DialogOwner host, Enablable callback) {
        this.host = host;
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(host.activity).getScaledTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        Handler handler = this.handler;
        // Masked action codes: 0 down, 1 up, 2 move, 3 cancel; any other action returns false.
        if (actionMasked != 0) {
            DialogOwner host = this.host;
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked == 3) {
                        DispatchTask pending = this.pendingLongPress;
                        if (pending != null) {
                            handler.removeCallbacks(pending);
                            this.pendingLongPress = null;
                        }
                        if (this.longPressed) {
                            this.longPressed = false;
                            host.activity.endDrag(event.getRawX(), event.getRawY());
                            host.onDragEnd();
                            return false;
                        }
                    }
                } else {
                    // Once long-pressed, every move is consumed and passed on as raw screen
                    // coordinates.
                    if (this.longPressed) {
                        host.activity.moveDrag(event.getRawX(), event.getRawY());
                        return true;
                    }
                    float abs = Math.abs(event.getRawX() - this.downX);
                    float slop = this.touchSlop;
                    // Either axis alone can cancel: with a slop of 24, a press at x 100 moved to x
                    // 130 differs by 30 and drops the pending task.
                    if (abs > slop || Math.abs(event.getRawY() - this.downY) > slop) {
                        DispatchTask pending = this.pendingLongPress;
                        if (pending != null) {
                            handler.removeCallbacks(pending);
                            this.pendingLongPress = null;
                            return false;
                        }
                    }
                }
            } else {
                DispatchTask pending = this.pendingLongPress;
                if (pending != null) {
                    handler.removeCallbacks(pending);
                    this.pendingLongPress = null;
                }
                if (this.longPressed) {
                    this.longPressed = false;
                    host.activity.endDrag(event.getRawX(), event.getRawY());
                    // Only the up path releases the parent's intercept lock; cancel ends the drag
                    // without it.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    host.onDragEnd();
                    return true;
                }
            }
            return false;
        }
        this.downX = event.getRawX();
        this.downY = event.getRawY();
        // Cleared on every down, so a flag left from an earlier gesture does not turn this one
        // into a drag.
        this.longPressed = false;
        DispatchTask pending = new DispatchTask(this, view, (byte) 20);
        this.pendingLongPress = pending;
        handler.postDelayed(pending, 400L);
        return false;
    }
}
