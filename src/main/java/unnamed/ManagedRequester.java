/*
 * Holds a channel with either one observer or a subscription table. finishPromotion drops all
 * three references at once, leaving the requester nothing to manage.
 */
package unnamed;

/**
 * A watcher of state reads that manages the subscriptions of one channel: one observer, or a
 * table of them; once promoted to a second channel it has handed them over.
 */
public class ManagedRequester extends PermissionRequester {
    public Channel channel;
    public Object observer;
    public SubscriptionTable table;

    public void finishPromotion() {
        channel = null;
        observer = null;
        table = null;
    }
}
