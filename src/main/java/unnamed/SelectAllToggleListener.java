/*
 * Maps its kind to a sort key and asks the fragment to sort by it in the stored direction.
 */
package unnamed;

/**
 * A sort choice of the file explorer's sort menu; kind picks the field (1 name, 2 modified time,
 * 3 size) and the current direction is kept.
 */
public final class SelectAllToggleListener implements Runnable {
    public final FileExplorerFragment fragment;
    public final boolean descending;
    public final byte kind;

    public SelectAllToggleListener(FileExplorerFragment fragment, boolean descending, byte kind) {
        this.fragment = fragment;
        this.descending = descending;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 2 or 3, including 1, sorts by "name".
        fragment.applySort(kind == 2 ? "mtime" : kind == 3 ? "size" : "name", descending);
    }
}
