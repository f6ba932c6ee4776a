/*
 * A single callback through which a built desktop item is handed back to its requester.
 */
package unnamed;

import desktop.Entity.ViewItem;

/**
 * Receives the desktop item built for an app (MainActivity.openAppDetail), on the UI thread.
 */
public interface AppDetailCallback {
    void onItemAction(ViewItem item);
}
