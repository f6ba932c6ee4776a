/*
 * Turns raw touches on one dock icon into a pressed state, a delayed long-press task and a click.
 * Down posts the task, and movement beyond the slop, up or cancel removes it. On up, the click
 * fires only if the long press didn't set dragActive.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * Touches on a dock item: a press held for the long-press time opens the item's menu
 * (BackgroundTask2 kind 4, which sets dragActive); moving away first or lifting cancels it, and a
 * lift without it is a click.
 */
public final class ItemTouchListener implements View.OnTouchListener {
    public final HomeDock dock;
    public final int index;
    public final ImageView iconView;
    /**
     * Cleared on every down; while set, the lift that ends the gesture doesn't click.
     */
    public boolean dragActive;
    /**
     * The task posted on down, or null once removed; keeping the reference lets cancelLongPress
     * remove exactly that task.
     */
    public Runnable pendingLongPress;
    public float downX;
    public float downY;

    public ItemTouchListener(HomeDock dock, int index, ImageView iconView) {
        this.dock = dock;
        this.index = index;
        this.iconView = iconView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset for each gesture, so a long press in an earlier gesture can't suppress
                // this click.
                this.dragActive = false;
                this.downX = event.getX();
                this.downY = event.getY();
                view.setPressed(true);
                this.pendingLongPress = new BackgroundTask2(this, this.iconView, this.index, (byte) 4);
                // Posted on the view, so it runs on the UI thread after the system long-press
                // timeout unless it is removed first.
                view.postDelayed(this.pendingLongPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE: {
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Movement past the touch slop on either axis cancels the long press, but the
                // press highlight stays until up or cancel.
                if (Math.abs(event.getX() - this.downX) > slop || Math.abs(event.getY() - this.downY) > slop) {
                    cancelLongPress(view);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // The task is removed before the check: a lift before the timeout clicks, while a
                // lift after the task ran and set dragActive doesn't.
                cancelLongPress(view);
                view.setPressed(false);
                if (!this.dragActive) {
                    view.performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress(view);
                view.setPressed(false);
                return true;
            default:
                // Other actions, such as a second pointer, are not consumed.
                return false;
        }
    }

    private void cancelLongPress(View view) {
        if (this.pendingLongPress != null) {
            view.removeCallbacks(this.pendingLongPress);
            this.pendingLongPress = null;
        }
    }
}
