package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the store's next page when the list is scrolled down to its last few items (kind 1).
 */
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final StoreFragment fragment;
    public final byte kind;

    public PageScrollListener(StoreFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || fragment.loading || fragment.endReached) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Four items before the end, so the next page is usually in before the list runs out.
        if (lastVisible >= layoutManager.getItemCount() - 4) {
            fragment.loadNextPage();
        }
    }
}
