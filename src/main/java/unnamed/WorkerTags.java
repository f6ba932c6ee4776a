package unnamed;

/** Work held back until its start time, handed to the scheduler then (DispatchRunnable3 kind 7). */
public final class WorkerTags {
    public static final String TAG = "DelayedWorkTracker";
    public final WorkScheduler scheduler;

    public WorkerTags(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
