/*
 * Schedules tasks to run after a delay on one background thread that each instance creates for
 * itself.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskExecutor implements TaskScheduler
{
    public final ScheduledExecutorService scheduler;
    
    public DelayedTaskExecutor() {
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
    }
    
    @Override
    public final void postDelayed(final Runnable runnable, final long n) {
        // The call returns at once, and the runnable runs n milliseconds later on the single
        // scheduler thread, so tasks run one at a time and never in parallel.
        this.scheduler.schedule(runnable, n, TimeUnit.MILLISECONDS);
    }
    
    @Override
    public final void release() {
    }
}
