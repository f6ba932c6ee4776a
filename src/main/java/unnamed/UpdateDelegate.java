/*
 * One object receives both callbacks: change events and result events.
 */
package unnamed;

/**
 * Receives both the update events and the results a ForwardingListener passes on.
 */
public interface UpdateDelegate {
    void onChange(UpdateEvent updateEvent);

    void onResult(ResultEvent resultEvent);
}
