/*
 * An immutable holder of an event's integer type, set once in the constructor.
 */
package unnamed;

/** An event with its type (0 is the first kind of event). */
public final class ResponseEvent {
    public final int type;

    public ResponseEvent(int type) {
        this.type = type;
    }
}
