/*
 * An immutable trace node. Following parent links walks back to the start event, whose parent is
 * null, and differences between timestamps give the gaps.
 */
package unnamed;

/**
 * A point in a timing trace: when it happened (elapsed real time), its name, and the event it is
 * measured from (null for a start).
 */
public final class TimingEvent {
    public final long timestamp;
    public final String name;
    public final TimingEvent parent;

    public TimingEvent(long timestamp, String name, TimingEvent parent) {
        this.timestamp = timestamp;
        this.name = name;
        this.parent = parent;
    }
}
