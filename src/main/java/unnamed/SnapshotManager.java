/*
 * current is one ThreadLocal, so each thread sees only the snapshot it entered, and null means
 * none. enterSnapshot and restoreSnapshot work only on that slot, pairing like Snapshot.enter and
 * restore.
 */
package unnamed;

/** Takes snapshots and keeps each thread's current one. */
public final class SnapshotManager {
    public static final SnapshotManager instance = new SnapshotManager();
    public static final ThreadLocal<Snapshot> current = new ThreadLocal<>();

    public static SnapshotManager getInstance() {
        return instance;
    }

    /** A snapshot whose reads go to readObserver. */
    public Snapshot takeSnapshot(Computation readObserver) {
        // The snapshot is only made, not entered; enter must be called to make it current.
        return new Snapshot(readObserver);
    }

    public static Snapshot currentSnapshot() {
        return current.get();
    }

    /** Enters a snapshot that observes no reads; returns the one it replaces. */
    public static Snapshot enterSnapshot(Snapshot parent) {
        Snapshot previous = current.get();
        // Each call makes a fresh unobserved snapshot; the caller must keep previous and pass it
        // back to restoreSnapshot.
        current.set(new Snapshot(null));
        return previous;
    }

    /** Leaves the unobserved snapshot of enterSnapshot: the replaced one is current again. */
    public static void restoreSnapshot(Snapshot parent, Snapshot previous, Computation parentObserver) {
        current.set(previous);
    }
}
