/*
 * A single-method callback: deliver is called once for each registered callback, with the value
 * paired to it.
 */
package unnamed;

/** An event handed to each registered callback, with the value stored beside that callback. */
public interface CallbackEvent {
    void deliver(Object callback, Object value);
}
