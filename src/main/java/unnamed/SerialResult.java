/*
 * An immutable wrapper around one response, which SerialTracker.complete passes to the holder's
 * consumer.
 */
package unnamed;

/** A request run by a SerialQueue, with the response it produced. */
public final class SerialResult {
    public final Object response;

    public SerialResult(Object response) {
        this.response = response;
    }
}
