/*
 * Mutable state for one swiped row: the holder is fixed, while pendingCleanup and ended start
 * false and are public so the code tracking the swipe can flip them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A swiped notification row settling after the swipe: its holder, whether a newer swipe took
 * it over (pendingCleanup) and whether its animation has ended.
 */
public final class NotificationItem {
    public final RecyclerView.ViewHolder holder;
    public boolean pendingCleanup;
    public boolean ended;

    public NotificationItem(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
