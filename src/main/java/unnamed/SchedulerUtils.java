package unnamed;

import androidx.work.impl.WorkDatabase;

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
    public static void markEnqueued(final WorkSpecQueryDao workSpecQueryDao, final TimeSource workTimer,
                                    final List<WorkSpecEntry> eligibleWorkSpecs)
    {
        if (eligibleWorkSpecs.size() > 0) {
            final long now = System.currentTimeMillis();
            for (final WorkSpecEntry workSpec : eligibleWorkSpecs) {
                workSpecQueryDao.setScheduleRequestedAt(workSpec.id, now);
            }
        }
    }

    public static void scheduleWork(final ExecutorHub tracker, final WorkDatabase db,
                                    final List<WorkScheduler> schedulers)
    {
        if (schedulers != null && schedulers.size() != 0) {
            final WorkSpecQueryDao workSpecQueryDao = db.workSpecDao();
            db.beginTransaction();
            final List<WorkSpecEntry> eligibleWorkSpecs;
            final WorkSpecEntry[] eligibleArray;
            final List<WorkSpecEntry> allEnqueued;
            final WorkSpecEntry[] scheduledWorkSpecs;
            try {
                final List<WorkSpecEntry> running = (List<WorkSpecEntry>) DbQueries.runQuery(
                        workSpecQueryDao.database, true, false, new SpecQuery((byte) 3));

                markEnqueued(workSpecQueryDao, tracker.retryPolicy, running);

                eligibleWorkSpecs = (List<WorkSpecEntry>) DbQueries.runQuery(
                        workSpecQueryDao.database, true, false, new SpecQuery((byte) 0));
                markEnqueued(workSpecQueryDao, tracker.retryPolicy, eligibleWorkSpecs);

                eligibleWorkSpecs.addAll(running);
                allEnqueued = (List<WorkSpecEntry>) DbQueries.runQuery(
                        workSpecQueryDao.database, true, false, new SpecQuery((byte) 6));
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            if (eligibleWorkSpecs.size() > 0) {
                // Delegate to the underlying schedulers.
                eligibleArray = eligibleWorkSpecs.toArray(new WorkSpecEntry[eligibleWorkSpecs.size()]);

                for (final WorkScheduler scheduler : schedulers) {
                    if (scheduler.hasLimitedSchedulingSlots()) { scheduler.schedule(eligibleArray); }
                }
            }
            if (allEnqueued.size() > 0) {
                scheduledWorkSpecs = allEnqueued.toArray(new WorkSpecEntry[allEnqueued.size()]);
                for (final WorkScheduler scheduler : schedulers) {
                    if (!scheduler.hasLimitedSchedulingSlots()) { scheduler.schedule(scheduledWorkSpecs); }
                }
            }
        }
    }

    static {
        TAG = WorkLogger.tagWithPrefix("Schedulers");
    }
}
