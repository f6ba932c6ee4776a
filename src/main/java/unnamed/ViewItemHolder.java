/*
 * Single-method callback that receives a desktop item to display.
 */
package unnamed;

import desktop.Entity.ViewItem;

/** Shows a desktop item (DispatchRunnable3 kind 18 binds it on the UI thread). */
public interface ViewItemHolder {
    void bind(ViewItem item);
}
