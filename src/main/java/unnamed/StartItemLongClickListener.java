/*
 * Begins a drag from a long press, using the down coordinates the touch listener saved in
 * adapter.tempPosition. When the position is out of range or a drag is already running, it returns
 * false and leaves the press unconsumed.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

/**
 * A long press on a drawer app starts dragging it from where the finger went down.
 */
public final class StartItemLongClickListener implements View.OnLongClickListener {
    public final StartMenuGridAdapter adapter;
    public final StartMenuViewHolder holder;
    public final byte kind;

    public StartItemLongClickListener(StartMenuGridAdapter adapter, StartMenuViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.apps.size() || adapter.dragActive) {
            return false;
        }
        // Recorded before the branch, so the pressed slot is known whichever path follows.
        adapter.draggedIndex = position;
        MainActivity home = (MainActivity) adapter.activity;
        // The custom order applies only while the search field is empty; with a query, or with any
        // other order, the drag begins at once.
        if (SettingsUtils.isDrawerCustomOrder(home) && !home.hasSearchText()) {
            // In the custom order the press shows the menu and waits: a move hands it to the drawer reorder (DragTouchListener).
            adapter.dropPending = true;
            adapter.dragDetail = (AppDetail) adapter.apps.get(position);
            home.runOnUiThread(new PopupShowRunnable(adapter, home, holder.iconView, adapter.tempPosition[0], adapter.tempPosition[1]));
            return true;
        }
        // Returning true consumes the long press, so no click follows when the finger lifts.
        adapter.beginDrag((AppDetail) adapter.apps.get(position), holder.iconView, adapter.tempPosition[0], adapter.tempPosition[1]);
        return true;
    }
}
