package unnamed;

/** Stand-in for the mobile ads SDK's load tracker (no ads SDK in this build); kind tells the trackers apart. */
public final class Tracker {
    public final byte kind;

    public Tracker(byte kind) {
        this.kind = kind;
    }
}
