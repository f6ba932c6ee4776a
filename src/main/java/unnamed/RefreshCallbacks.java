package unnamed;

/**
 * Refreshes the fragment's action bar on any adapter data change, whatever its range or kind.
 */
public final class RefreshCallbacks extends RendererEventListener {
    public final FileExplorerFragment owner;

    public RefreshCallbacks(FileExplorerFragment fileExplorerFragment) {
        this.owner = fileExplorerFragment;
    }

    @Override // unnamed.RendererEventListener
    public final void onItemRangeRemoved(int i, int i2) {
        this.owner.updateActionBar();
    }

    @Override // unnamed.RendererEventListener
    public final void onItemRangeInserted(int i, int i2) {
        this.owner.updateActionBar();
    }

    @Override // unnamed.RendererEventListener
    public final void onReset() {
        this.owner.updateActionBar();
    }

    @Override // unnamed.RendererEventListener
    public final void onChanged() {
        this.owner.updateActionBar();
    }
}
