/*
 * Immutable event record: type is an int code and data an untyped payload that the receiver casts.
 */
package unnamed;

/** One media event: its type and the data that goes with it. */
public final class MediaEvent {
    public final int type;
    public final Object data;

    public MediaEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
