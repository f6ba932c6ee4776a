/*
 * A single-method interface that takes the listener as Object, so one invoker can be applied to
 * each listener in turn.
 */
package unnamed;

/** Sends one event to a listener (DispatchRunnable7 kind 7 calls it for each listener). */
public interface ListenerInvoker {
    void onEvent(Object listener);
}
