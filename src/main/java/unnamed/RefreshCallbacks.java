/*
 * Calls the owning fragment's updateActionBar whenever the adapter reports an insert, a removal, a
 * range change or a full data change.
 */
package unnamed;

/**
 * Moves are not overridden and keep the observer's default no-op, so a pure reorder does not
 * update the action bar.
 */
public final class RefreshCallbacks extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
    public final FileExplorerFragment owner;

    public RefreshCallbacks(FileExplorerFragment fileExplorerFragment) {
        this.owner = fileExplorerFragment;
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onItemRangeRemoved(int i, int i2) {
        this.owner.updateActionBar();
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int i, int i2) {
        this.owner.updateActionBar();
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.owner.updateActionBar();
    }

    @Override // RecyclerView.AdapterDataObserver
    public final void onChanged() {
        this.owner.updateActionBar();
    }
}
