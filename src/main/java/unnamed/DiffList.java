/*
 * sameItem and sameContent answer, by position in the old and new lists, the two questions a list
 * differ asks. Both cast the entries to NotificationGroup.
 */
package unnamed;

import java.util.List;

/**
 * The two notification lists compared on an update. Entries are the same item when their ids
 * match, and have the same content when they show the same notification in the same state.
 */
public final class DiffList {
    public final List oldItems;
    public final List newItems;

    public DiffList(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public boolean sameItem(int oldPosition, int newPosition) {
        return ((NotificationGroup) oldItems.get(oldPosition)).sameAs((NotificationGroup) newItems.get(newPosition));
    }

    public boolean sameContent(int oldPosition, int newPosition) {
        NotificationGroup before = (NotificationGroup) oldItems.get(oldPosition);
        NotificationGroup after = (NotificationGroup) newItems.get(newPosition);
        // The notification is compared by identity, not equals, so a new notification object
        // counts as changed content. Of the row's children only the count is compared, so three
        // children before and after count as equal even if they differ.
        return before.notification == after.notification
                && before.expanded == after.expanded
                && before.replyable == after.replyable
                && before.isHeader == after.isHeader
                && before.row.children.size() == after.row.children.size();
    }
}
