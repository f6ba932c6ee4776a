/*
 * Event as sent: an int kind and its payload bytes, which EncoderHolder writes with length 0 when
 * null.
 */
package unnamed;

/** An event as it is sent on: its kind and its payload bytes. */
public final class EventRecord {
    public final int kind;
    public final byte[] data;

    public EventRecord(int kind, byte[] data) {
        this.kind = kind;
        this.data = data;
    }
}
