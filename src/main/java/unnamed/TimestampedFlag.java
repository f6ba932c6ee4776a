/*
 * BaseEvent carrying a boolean flag together with a long timestamp.
 */
package unnamed;

public final class TimestampedFlag extends BaseEvent {
    public final long timestamp;
    public final boolean flag;

    public TimestampedFlag(long timestamp, boolean flag) {
        this.timestamp = timestamp;
        this.flag = flag;
    }
}
