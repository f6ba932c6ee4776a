/*
 * Drives a drag from raw screen coordinates. ACTION_DOWN saves the point for a later long press.
 * The first ACTION_MOVE after a drag begins creates the floating icon, later moves update it, and
 * UP or CANCEL ends the drag. Returning false for events it does not handle lets the view's own
 * click and long-press detection keep working.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the finger over a drawer app: remembers where it went down (for a long press), and once
 * a drag has begun moves the floating icon and drops it when the finger lifts.
 */
public final class StartItemTouchListener implements View.OnTouchListener {
    public final StartMenuGridAdapter adapter;
    public final StartMenuViewHolder holder;

    public StartItemTouchListener(StartMenuGridAdapter adapter, StartMenuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        StartMenuGridAdapter adapter = this.adapter;
        if (adapter.dropPending) {
            // A long press in the custom order is pending: the fuller handler takes the gesture.
            return new DragTouchListener(adapter, holder).onTouch(v, event);
        }
        // Raw coordinates are screen-relative, so they stay valid after the finger leaves the
        // cell.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                adapter.tempPosition[0] = x;
                adapter.tempPosition[1] = y;
                // Returning false leaves the down event to the view, so its long-press timer still
                // starts.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!adapter.dragActive) {
                    return false;
                }
                // dragImage is null when beginDrag has run but no floating icon exists yet, so the
                // first move creates it here.
                if (adapter.dragImage == null) {
                    adapter.startDrag((com.mh.xiaomilauncher.activity.MainActivity) adapter.activity, x, y);
                } else {
                    adapter.updateDrag(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL also ends an active drag, but the drop flag below is always false for it.
                if (!adapter.dragActive) {
                    return false;
                }
                // Only a drag that got its floating icon counts as a drop.
                adapter.endDrag(x, y, event.getActionMasked() == MotionEvent.ACTION_UP && adapter.dragImage != null);
                return true;
            default:
                return false;
        }
    }
}
