/*
 * Keeps a view's pointer state current by replaying events to itself. dispatchMotion sends a copy
 * of an event as a hover or a touch event and may keep that copy in lastEvent; measureAndLayout
 * settles a pending layout without changing the view's size, then can replay the kept event
 * through TaggedRunnable. The semantics accessors return the view itself, and screenToLocal shifts
 * packed screen coordinates by the view's origin on screen.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view that re-sends its last pointer event (TaggedRunnable kind 1), so hover and move state
 * stays current after its content changed under a still pointer.
 */
public class SemanticsOwnerHolder extends View {
    public MotionEvent lastEvent;
    public int pointerId;

    public SemanticsOwnerHolder(Context context) {
        super(context);
    }

    /**
     * Sends a copy of event with action for the pointer; when keep is true the copy becomes
     * lastEvent, otherwise it is recycled after sending.
     */
    public void dispatchMotion(MotionEvent event, int action, int pointerId, boolean keep) {
        // Only the copy gets the new action, so the caller's event is left unchanged and stays the
        // caller's to recycle.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.setAction(action);
        this.pointerId = pointerId;
        // Actions 7, 9 and 10 are hover events, the others touch events.
        if (action == 7 || action == 9 || action == 10) {
            dispatchGenericMotionEvent(copy);
        } else {
            dispatchTouchEvent(copy);
        }
        // A kept copy must not be recycled, because lastEvent still refers to it.
        if (keep) {
            lastEvent = copy;
        } else {
            copy.recycle();
        }
    }

    /**
     * Brings a pending layout up to date now, at the view's current size; with sendPointerUpdate
     * the last pointer event is sent again afterwards (TaggedRunnable kind 1), as what lies under
     * the pointer may have moved.
     */
    public void measureAndLayout(boolean sendPointerUpdate) {
        if (isLayoutRequested()) {
            // EXACTLY specs at the current size keep the bounds fixed: a 200 by 100 view is
            // measured at exactly 200 by 100, and layout then reuses its current edges.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
        // The replay runs after layout, so it reaches the updated content; with no kept event
        // there is nothing to replay.
        if (sendPointerUpdate && lastEvent != null) {
            new TaggedRunnable(this, (byte) 1).run();
        }
    }

    /** The owner of this view's semantics: the view itself. */
    public SemanticsOwnerHolder getSemanticsOwner() {
        return this;
    }

    /** The root node of the semantics: this view. */
    public View getRoot() {
        return this;
    }

    /** A screen position (x and y packed as float bits, high and low 32 bits) in this view's coordinates. */
    public long screenToLocal(long screenPosition) {
        // Example: packed (150.0, 80.0), with the view's screen origin at (100, 50), gives packed
        // (50.0, 30.0).
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        float x = Float.intBitsToFloat((int) (screenPosition >> 32)) - origin[0];
        float y = Float.intBitsToFloat((int) (screenPosition & 0xFFFFFFFFL)) - origin[1];
        // The bits of y are masked to the low 32, so a negative bit pattern's sign extension
        // cannot overwrite x in the high half.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
