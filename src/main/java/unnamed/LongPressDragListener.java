/*
 * Turns a long press on a RecyclerView child into a drag start on the shared ItemDragHelper.
 * onDown returns true so the gesture detector keeps tracking the touch and can report the long
 * press. On a long press, the listener finds the touched child and its holder and checks the
 * callback's movement flags, made absolute for the layout direction. If the pressing pointer is
 * the helper's active one, it resets the helper's touch origin and offsets before selecting the
 * holder.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressDragListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Clearing this makes onLongPress do nothing.
     */
    public boolean longPressEnabled = true;
    public final ItemDragHelper helper;

    public LongPressDragListener(ItemDragHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        if (this.longPressEnabled) {
            ItemDragHelper helper = this.helper;
            View child = helper.findChildView(motionEvent);
            if (child != null) {
                NotificationViewHolder2 holder = helper.recyclerView.getChildViewHolder(child);
                if (holder != null) {
                    ItemDragCallback callback = helper.callback;
                    RecyclerView recyclerView = helper.recyclerView;
                    // Only start a drag when the item allows dragging
                    if ((ItemDragCallback.convertToAbsoluteDirection(callback.getMovementFlags(recyclerView, holder), recyclerView.getLayoutDirection()) & 0xff0000) != 0) {
                        int pointerId = motionEvent.getPointerId(0);
                        int activePointerId = helper.activePointerId;
                        // Only the event's first pointer can start a drag, and only when it is the
                        // helper's active pointer; a long press by any other finger is ignored.
                        if (pointerId == activePointerId) {
                            int findPointerIndex = motionEvent.findPointerIndex(activePointerId);
                            float x = motionEvent.getX(findPointerIndex);
                            float y = motionEvent.getY(findPointerIndex);
                            helper.initialTouchX = x;
                            helper.initialTouchY = y;
                            // Zeroed offsets make the drag start exactly at the press point.
                            helper.dX = 0.0f;
                            helper.dY = 0.0f;
                            helper.select(holder, 2);
                        }
                    }
                }
            }
        }
    }
}
