/*
 * Hands pending WorkManager work to a list of schedulers. scheduleWork reads and timestamps work
 * specs inside one database transaction. After the transaction ends, it gives limited-slot
 * schedulers the eligible specs plus the running ones, and gives all other schedulers the
 * separately queried greedy set. markEnqueued writes the schedule time for each spec through the
 * DAO and is called twice within that transaction.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.List;

public abstract class SchedulerUtils
{
    public static final String TAG;

    /**
     * Stores the current time as the schedule request time of each given work spec.
     *
     * @param workSpecQueryDao  The DAO that stores the times
     * @param workTimer         Not read; the system clock is used
     * @param eligibleWorkSpecs The work specs to update
     */
    public static void markEnqueued(final WorkSpecDao workSpecQueryDao, final TimeSource workTimer,
                                    final List<WorkSpec> eligibleWorkSpecs)
    {
        // An empty list skips the clock read and issues no DAO writes; one timestamp is shared by
        // all specs in a call.
        if (eligibleWorkSpecs.size() > 0) {
            final long now = System.currentTimeMillis();
            for (final WorkSpec workSpec : eligibleWorkSpecs) {
                workSpecQueryDao.markWorkSpecScheduled(workSpec.id, now);
            }
        }
    }

    public static void scheduleWork(final ExecutorHub tracker, final WorkDatabase db,
                                    final List<Scheduler> schedulers)
    {
        // A null or empty scheduler list returns before any database access.
        if (schedulers != null && schedulers.size() != 0) {
            final WorkSpecDao workSpecQueryDao = db.workSpecDao();
            db.beginTransaction();
            final List<WorkSpec> eligibleWorkSpecs;
            final WorkSpec[] eligibleArray;
            final List<WorkSpec> allEnqueued;
            final WorkSpec[] scheduledWorkSpecs;
            try {
                // Running work is stamped first and later appended to the eligible list, so
                // limited-slot schedulers see the running specs after the newly eligible ones.
                final List<WorkSpec> running = workSpecQueryDao.getRunningWork();

                markEnqueued(workSpecQueryDao, tracker.clock, running);

                eligibleWorkSpecs = workSpecQueryDao.getEligibleWorkForScheduling(Scheduler.MAX_SCHEDULER_LIMIT);
                markEnqueued(workSpecQueryDao, tracker.clock, eligibleWorkSpecs);

                eligibleWorkSpecs.addAll(running);
                allEnqueued = workSpecQueryDao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
                // Reached only if no DAO call threw; otherwise endTransaction rolls back both sets
                // of timestamp writes.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            if (eligibleWorkSpecs.size() > 0) {
                // Delegate to the underlying schedulers.
                eligibleArray = eligibleWorkSpecs.toArray(new WorkSpec[eligibleWorkSpecs.size()]);

                for (final Scheduler scheduler : schedulers) {
                    // Limited-slot schedulers receive the capped eligible set, and the rest get
                    // the greedy set below. Schedulers are called after the transaction has ended,
                    // so a scheduler failure does not undo the timestamps.
                    if (scheduler.hasLimitedSchedulingSlots()) { scheduler.schedule(eligibleArray); }
                }
            }
            if (allEnqueued.size() > 0) {
                scheduledWorkSpecs = allEnqueued.toArray(new WorkSpec[allEnqueued.size()]);
                for (final Scheduler scheduler : schedulers) {
                    if (!scheduler.hasLimitedSchedulingSlots()) { scheduler.schedule(scheduledWorkSpecs); }
                }
            }
        }
    }

    static {
        TAG = Logger.tagWithPrefix("Schedulers");
    }
}
