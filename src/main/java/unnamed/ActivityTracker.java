/*
 * Holds one byte naming the tracker's role, set at construction and never changed.
 */
package unnamed;

/**
 * Tracker the application keeps for its activities; kind tells which role it serves.
 */
public final class ActivityTracker {
    public final byte kind;

    public ActivityTracker(byte kind) {
        this.kind = kind;
    }
}
