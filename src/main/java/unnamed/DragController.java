/*
 * Tracks one touch stream for a pull gesture and samples its velocity on every event. DOWN records
 * the start point. MOVE decides once whether the gesture becomes a drag, then feeds the deltas. UP
 * or CANCEL settles the pull and recycles the tracker. The dragging flag links these phases:
 * onComplete is called when a drag starts, onProgress on each move, and onScale on release.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns a vertical drag into a pull transition: once the finger has moved past the touch slop in
 * the opening direction, the transition is started, fed each move, and settled with the fling
 * speed on release. direction -1 opens by dragging up, 1 by dragging down.
 */
public final class DragController {
    public final int direction;
    public final boolean verticalOnly;
    public final int touchSlop;
    public VelocityTracker velocityTracker;
    public float downX;
    public float downY;
    public float lastY;
    public boolean dragging;

    public DragController(Context context, int direction, boolean verticalOnly) {
        this.direction = direction;
        this.verticalOnly = verticalOnly;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns true while the gesture belongs to the transition. isTap is whether the gesture is
     * still younger than the long-press timeout; a quick swipe past the touch slop starts one too.
     */
    public boolean handleTouch(MotionEvent event, ProgressCallbacks transition, boolean isTap) {
        // Obtained lazily, so each new gesture gets a fresh tracker after UP or CANCEL recycled
        // the last one.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.lastY = this.downY;
                this.dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getRawY();
                if (!this.dragging) {
                    // Multiplying by direction makes motion toward opening positive. With
                    // direction -1, a finger moving up 30 px gives dy 30.
                    float dy = (y - this.downY) * this.direction;
                    float dx = Math.abs(event.getRawX() - this.downX);
                    if (isTap && dy <= this.touchSlop) {
                        return false;
                    }
                    // The finger must travel past the slop in the opening direction; with
                    // verticalOnly, more sideways than forward travel is also refused. For
                    // example, with slop 24, dy 30 and dx 40, the gesture is refused when
                    // verticalOnly is set.
                    if (dy <= this.touchSlop || (this.verticalOnly && dx > dy)) {
                        return false;
                    }
                    this.dragging = true;
                    // lastY restarts at the crossing point, so the slop distance itself is never
                    // fed as progress.
                    this.lastY = y;
                    transition.onComplete();
                    return true;
                }
                // Progress is the signed change since the last event, so moving back reports
                // negative values.
                transition.onProgress((y - this.lastY) * this.direction);
                this.lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean wasDragging = this.dragging;
                if (wasDragging) {
                    // 1000 gives pixels per second; the sign is turned by direction, like the drag
                    // distance.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    transition.onScale(this.velocityTracker.getYVelocity() * this.direction);
                }
                this.dragging = false;
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                // Reports whether this gesture was a drag, so the UP of a tap is left to the view.
                return wasDragging;
            }
            default:
                // Other actions, such as extra pointers, keep the current answer.
                return this.dragging;
        }
    }
}
