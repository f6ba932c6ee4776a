/*
 * Process-wide holder. get reads the volatile instance and throws until it has been assigned, so
 * callers must run only after start-up sets it.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/**
 * Holds the scheduler that upload work for a transport context is handed to (TaskRunnable2's last
 * case schedules a highest-priority upload on it); set once at start.
 */
public final class SchedulerHolder {
    public static volatile SchedulerHolder instance;
    public final WorkScheduler scheduler;

    public SchedulerHolder(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static SchedulerHolder get() {
        // Reading the volatile field once into a local makes the null check and the return see the
        // same value.
        SchedulerHolder holder = instance;
        if (holder == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return holder;
    }
}
