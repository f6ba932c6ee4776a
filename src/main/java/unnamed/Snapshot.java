/*
 * enter and restore must be paired: the snapshot enter returns goes back to restore, so nested
 * scopes unwind in order. A missing restore leaves this snapshot current on the thread.
 */
package unnamed;

/**
 * A read scope of the compose state: while entered it is the current snapshot of its thread, and
 * its read observer is told of each state read.
 */
public final class Snapshot {
    public final Computation readObserver;
    public boolean disposed;

    public Snapshot(Computation readObserver) {
        this.readObserver = readObserver;
    }

    public Computation getReadObserver() {
        return readObserver;
    }

    /** Makes this the current snapshot of the thread; returns the one it replaces. */
    public Snapshot enter() {
        Snapshot previous = SnapshotManager.current.get();
        SnapshotManager.current.set(this);
        return previous;
    }

    /** Puts back the snapshot that enter() replaced. */
    public static void restore(Snapshot previous) {
        SnapshotManager.current.set(previous);
    }

    public void dispose() {
        // Only sets the flag; the snapshot stays the thread's current one until restore is called.
        disposed = true;
    }
}
