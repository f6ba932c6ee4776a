/*
 * A single callback invoked with each update event.
 */
package unnamed;

/**
 * Told of an update event.
 */
public interface UpdateListener {
    void onChange(UpdateEvent updateEvent);
}
