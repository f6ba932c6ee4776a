/*
 * Captures the dock, item and generation when a lookup starts. onResolved may be called from any
 * thread and hands its work to BadgeStore.handler.
 */
package unnamed;

import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * Takes the package found for a dock slot (the app its badge counts for) back to the main thread;
 * a result from before the dock's last icon refresh (another generation) is dropped.
 */
public final class DockIconCallback {
    public final HomeDock dock;
    public final int generation;
    public final DockItem item;

    public DockIconCallback(HomeDock dock, int generation, DockItem item) {
        this.dock = dock;
        this.generation = generation;
        this.item = item;
    }

    public final void onResolved(String pkg) {
        BadgeStore.handler.post(() -> {
            // For example, a request made at generation 3 is ignored once a refresh has moved
            // iconGeneration to 4.
            if (dock.iconGeneration != generation) {
                return;
            }
            // The package is stored for this item before the redraw and the badge refresh run.
            dock.iconRequests.put(item, pkg);
            dock.invalidate();
            BadgeStore.refresh();
        });
    }
}
