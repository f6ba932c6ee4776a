/*
 * Groups what swipe handling on the notification list works with: the RecyclerView, a Callback
 * holding the adapter the swipe acts on, and a list of items whose swipe animations have not
 * settled. The two references are fixed at construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipe handling of the notification list (DispatchRunnable3 kind 13): the list, the swipe
 * animations still settling, and the callback whose delegate is the list's adapter.
 */
public final class NotificationPanel {
    /** The swipe callback and the adapter it acts on. */
    public static final class Callback {
        public final Object delegate;

        public Callback(Object delegate) {
            this.delegate = delegate;
        }
    }

    public final RecyclerView recyclerView;
    public final Callback host;
    /**
     * Starts empty; the list reference is final, but its contents change while animations are
     * pending.
     */
    public final ArrayList<NotificationItem> pendingItems = new ArrayList<>();

    public NotificationPanel(RecyclerView recyclerView, Callback host) {
        this.recyclerView = recyclerView;
        this.host = host;
    }
}
