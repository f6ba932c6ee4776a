/*
 * A runnable that finds the last item in the host controller's list state, or null when that list
 * is empty. It then looks up that item's holder and dispatches a refresh action under code 1006,
 * carrying the stored position, delay and duration.
 */
package unnamed;

import java.util.SortedSet;

public final class RefreshLastItemTask implements Runnable {
    public final ListHost host;
    public final int position;
    public final long delayMillis;
    public final long durationMillis;

    public RefreshLastItemTask(ListHost host, int position, long delayMillis, long durationMillis) {
        this.host = host;
        this.position = position;
        this.delayMillis = delayMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public void run() {
        ListController controller = this.host.controller;
        ListAdapter state = controller.state;
        ListItem item;
        // An empty list gives a null item. That null still goes to holderFor and dispatch, so both
        // must accept it.
        if (((ReadOnlyList) state.items).isEmpty()) {
            item = null;
        } else {
            ReadOnlyList items = (ReadOnlyList) state.items;
            Object last;
            if (items != null) {
                if (items.isEmpty()) {
                    ActionHelper.failNoSuchElement();
                    return;
                }
                // The last element is read at size minus one. For example, a list of 4 items
                // yields items.get(3).
                last = items.get(items.size() - 1);
            } else if (items instanceof SortedSet) {
                last = ((SortedSet) items).last();
            } else {
                ReadOnlyListIterator iterator = items.listIterator(0);
                do {
                    last = iterator.next();
                } while (iterator.hasNext());
            }
            item = (ListItem) last;
        }

        ItemHolder holder = controller.holderFor(item);
        RefreshItemAction action = new RefreshItemAction(holder, this.position, this.delayMillis, this.durationMillis);
        controller.dispatch(holder, 1006, action);
    }
}
