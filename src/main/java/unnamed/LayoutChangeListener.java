/*
 * A layout-change callback that reacts only to width changes and asks the fragment for a fresh
 * column count. Kind 0 passes the count to the fragment's home tiles. Kind 1 sets it as the span
 * count of the RecyclerView the listener is attached to.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Re-flows the file explorer's grids when their width changes: kind 0 the home tiles, kind 1 the
 * file list's column count.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public LayoutChangeListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width matters: moving the view or changing just its height leaves the
        // column count as it is.
        if (right - left == oldRight - oldLeft) {
            return;
        }
        // The count comes from the fragment for both kinds, so both grids follow the same rule.
        int columns = this.fragment.computeColumnCount();
        if (this.kind == 0) {
            // homeTiles may not exist yet; setGridColumns is called only when the count really
            // differs.
            if (this.fragment.homeTiles != null && this.fragment.homeTiles.getColumnCount() != columns) {
                this.fragment.setGridColumns(columns);
            }
            return;
        }
        // Kind 1 must be attached to a RecyclerView or this cast fails; any layout manager that is
        // not a GridLayoutManager is left alone.
        RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
        if (manager instanceof GridLayoutManager && ((GridLayoutManager) manager).getSpanCount() != columns) {
            ((GridLayoutManager) manager).setSpanCount(columns);
        }
    }
}
