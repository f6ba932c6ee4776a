/*
 * On each downward scroll, checks that the owner is idle and not at its end, then asks it for the
 * next page once the last visible item is near the list's end. Each constructor fills one owner
 * and leaves the other null, so kind must match the constructor used.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page when the list is scrolled down to its last few items: kind 1 the store's
 * (StoreFragment), kind 2 the catalogue's (ThemeFragment2).
 */
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final StoreFragment fragment;
    public final ThemeFragment2 catalog;
    public final byte kind;

    public PageScrollListener(StoreFragment fragment, byte kind) {
        this.fragment = fragment;
        this.catalog = null;
        this.kind = kind;
    }

    public PageScrollListener(ThemeFragment2 catalog, byte kind) {
        this.fragment = null;
        this.catalog = catalog;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and zero scrolls never start a load; a layout pass with dy 0 is one
        // example.
        if (dy <= 0) return;
        // The loading and end flags stop repeated scroll events from asking for more while a page
        // is in flight or after the last one.
        if (kind == 2 ? catalog.loading || catalog.reachedEnd : fragment.loading || fragment.endReached) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers have no last-visible lookup here, so lists using them never page.
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        // Positions count from zero, so with 20 items the load starts once index 16 is visible,
        // since 16 >= 20 - 4.
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Four items before the end, so the next page is usually in before the list runs out.
        if (lastVisible >= layoutManager.getItemCount() - 4) {
            if (kind == 2) {
                catalog.loadNextPage();
            } else {
                fragment.loadNextPage();
            }
        }
    }
}
