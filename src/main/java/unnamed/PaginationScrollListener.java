/*
 * On each downward scroll, while the activity is idle and not at its end, asks it to load more
 * wallpapers of its current category. The load starts once the last visible item is within a row
 * of the grid's end.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.background.WallpapersActivity;

/**
 * Loads the next page of wallpapers when the grid is scrolled down near its end (kind 1).
 */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final WallpapersActivity activity;
    public final GridLayoutManager layoutManager;
    public final byte kind;

    public PaginationScrollListener(WallpapersActivity activity, GridLayoutManager layoutManager, byte kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || activity.loading || activity.endReached) return;
        // One row of spare items before the end starts the next page.
        int threshold = layoutManager.getSpanCount();
        // For example, with 3 columns and 30 items, loading starts once index 26 is visible, since
        // 30 - 1 - 3 = 26.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - threshold) {
            // This call repeats on every further downward scroll until the activity's loading or
            // end flag is set.
            activity.loadWallpapers(activity.currentCategory, true);
        }
    }
}
