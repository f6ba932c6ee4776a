/*
 * Holds the Scheduler that delayed work is handed to, and the log tag of that tracking.
 */
package unnamed;

import androidx.work.impl.Scheduler;

/** Work held back until its start time, handed to the scheduler then (DispatchRunnable3 kind 7). */
public final class WorkerTags {
    /**
     * Log tag for this tracking.
     */
    public static final String TAG = "DelayedWorkTracker";
    public final Scheduler scheduler;

    public WorkerTags(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
