/*
 * One callback through which messages, typed only as Object, reach a listener.
 */
package unnamed;

/**
 * Receives the launcher's update and ad-state messages (an Order).
 */
public interface AppSelectListener {
    void onMessage(Object message);
}
