/*
 * Pairs a running work spec with a stop flag and a stop reason that another thread may set. Both
 * fields are volatile, so the worker's thread sees the change without locking.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

/** A unit of work the processor is running, with its spec (DispatchRunnable3 kind 24). */
public final class CacheSlot {
    public final WorkSpec entry;
    /** Set once the work is interrupted, with the reason it was stopped for. */
    public volatile boolean interrupted;
    public volatile int stopReason;

    public CacheSlot(WorkSpec entry) {
        this.entry = entry;
    }

    /** Marks the work as interrupted for stopReason; the running worker stops when it sees it. */
    public final void interrupt(int stopReason) {
        // stopReason is written before interrupted. A thread that sees interrupted as true through
        // the volatile read therefore also sees the reason.
        this.stopReason = stopReason;
        this.interrupted = true;
    }
}
