/*
 * An immutable holder of two strings that are already formatted, plus a byte kind; it computes
 * nothing itself.
 */
package unnamed;

/**
 * The timings a TimingTracker built: each event as name.gap, and (when grouping is on) the names
 * started together with their wall-clock start.
 */
public final class TimingResult {
    public final String timings;
    public final String groups;
    public final byte kind;

    public TimingResult(String timings, String groups, byte kind) {
        this.timings = timings;
        this.groups = groups;
        this.kind = kind;
    }
}
