/*
 * Registers a handler to receive events that are published afterwards.
 */
package unnamed;

/** Takes handlers for events published later (the messaging auto-init flag subscribes through it). */
public interface Subscriber {
    void subscribe(MultiPurposeHandler handler);
}
