/*
 * A single-callback interface. Implementations receive the ViewItem of each added item.
 */
package unnamed;

import desktop.Entity.ViewItem;

/**
 * Told when an item is added to the home screen.
 */
public interface ItemEventListener {
    void onItemAdded(ViewItem viewItem);
}
