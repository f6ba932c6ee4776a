/*
 * Handles clicks in the notification list for one holder: a group header holder collapses its
 * group, while a card holder acts according to this listener's kind. Each action works through the
 * NotificationAdapter's state (expandedGroupIds, activeKeys, replyPosition, lastFocusedKey) and
 * ends with updateItems or a PendingIntent start. The item is looked up at click time, so a holder
 * whose item is gone does nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.model.ActionParsable;
import com.mh.xiaomilauncher.model.Notification;

/**
 * Taps in the notification list. On a card (ItemViewHolder): kind 0 the card itself (a collapsed
 * group expands, a notification opens), kind 1 the expand button, kind 2 the reply send button,
 * kind 3 an action button (its index is the view's tag). On a group header (GroupViewHolder),
 * kind 1 collapses the group.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final byte kind;

    public HeaderClickListener(NotificationAdapter adapter, RecyclerView.ViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NotificationGroup item = adapter.getItemAt(holder);
        if (item == null) return;
        // A header holder collapses the group whatever kind it was built with.
        if (holder instanceof GroupViewHolder) {
            // Collapsing drops the expanded state of the group's cards too, or the group would
            // open again at once.
            adapter.expandedGroupIds.remove(item.row.id);
            for (Notification child : item.row.children) {
                adapter.activeKeys.remove(child.key);
            }
            adapter.updateItems();
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Notification notification = item.notification;
        switch (kind) {
            case 0:
                // A header card, or a notification with no content intent, has nothing to open, so
                // the tap toggles expansion instead.
                if (item.isHeader || notification.contentIntent == null) {
                    adapter.toggleExpanded(itemViewHolder);
                } else {
                    NotificationAdapter.startPendingIntent(adapter.activity, notification.contentIntent, null);
                }
                break;
            case 1:
                adapter.toggleExpanded(itemViewHolder);
                break;
            case 2:
                adapter.sendReply(itemViewHolder);
                break;
            case 3: {
                // The tag must be an Integer index, or the cast throws.
                int index = (Integer) view.getTag();
                // A click with no actions, or with an index past the end, is ignored.
                if (notification.actions == null || index >= notification.actions.size()) return;
                ActionParsable action = notification.actions.get(index);
                // Having at least one remote input marks a reply action; any other action just
                // fires its intent.
                if (action.remoteInputs != null && action.remoteInputs.length > 0) {
                    // A reply action opens the reply box on this card.
                    adapter.replyPosition = index;
                    adapter.lastFocusedKey = notification.key;
                    adapter.activeKeys.add(notification.key);
                    // The state changes above take effect only when updateItems rebuilds the list.
                    adapter.updateItems();
                } else {
                    NotificationAdapter.startPendingIntent(adapter.activity, action.pendingIntent, null);
                }
                break;
            }
        }
    }
}
