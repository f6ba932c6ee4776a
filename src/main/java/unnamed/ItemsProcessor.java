/*
 * The receiver contract for the raw list of items loaded for a page.
 */
package unnamed;

import java.util.ArrayList;

/** Takes the items loaded for a page (TaskDispatcher kind 28). */
public interface ItemsProcessor {
    void onItemsLoaded(ArrayList items);
}
