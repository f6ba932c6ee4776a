/*
 * Tracks a held list item and moves it over the item under its centre. That centre is the start
 * point plus the drag offset plus half the view's size. The child view found there becomes the
 * target. The callback's onMove decides whether the move is allowed, and onMoved then carries it
 * out with both adapter positions.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item being dragged in a list: where it started (origin) and how far it moved (offset), the
 * callback that decides scrolling and moves, and the auto-scroll runnable (BackgroundTask3 kind 9)
 * that scrolls the list while the item is held past an edge.
 */
public final class ItemDragHelper {
    public final RecyclerView recyclerView;
    public final ItemTouchHelper.Callback dragCallback;
    public final Runnable scrollRunnable = new BackgroundTask3(this, (byte) 9);
    public RecyclerView.ViewHolder holder;
    public Rect scrollBounds;
    /**
     * Long.MIN_VALUE is the starting value, before any scroll has happened.
     */
    public long lastScroll = Long.MIN_VALUE;
    public float originX;
    public float originY;
    public float offsetX;
    public float offsetY;

    public ItemDragHelper(RecyclerView recyclerView, ItemTouchHelper.Callback dragCallback) {
        this.recyclerView = recyclerView;
        this.dragCallback = dragCallback;
    }

    /** Moves the dragged item over the item now under its centre, when the callback allows it. */
    public void bindHolder(RecyclerView.ViewHolder dragged) {
        View view = dragged.itemView;
        // For example, an origin of 100, an offset of 30 and a width of 80 give x = 170.
        float x = this.originX + this.offsetX + view.getWidth() / 2f;
        float y = this.originY + this.offsetY + view.getHeight() / 2f;
        View under = this.recyclerView.findChildViewUnder(x, y);
        // No view under the centre, or only the dragged view itself, means there is no target, so
        // nothing moves.
        if (under == null || under == view) {
            return;
        }
        RecyclerView.ViewHolder target = this.recyclerView.getChildViewHolder(under);
        if (this.dragCallback.onMove(this.recyclerView, dragged, target)) {
            this.dragCallback.onMoved(this.recyclerView, dragged, dragged.getAbsoluteAdapterPosition(), target,
                    target.getAbsoluteAdapterPosition(), (int) x, (int) y);
        }
    }
}
