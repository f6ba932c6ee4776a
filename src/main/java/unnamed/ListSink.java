/*
 * Groups three parts of the work runtime so they can travel as one argument: the WorkDatabase, the
 * ListenerHub acting as processor, and the schedulers.
 */
package unnamed;

import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** The work runtime that ListUtil.cancelWork acts on: its database, processor and schedulers. */
public final class ListSink {
    public final WorkDatabase database;
    public final ListenerHub processor;
    public final List<Scheduler> schedulers;

    public ListSink(WorkDatabase database, ListenerHub processor, List<Scheduler> schedulers) {
        this.database = database;
        this.processor = processor;
        this.schedulers = schedulers;
    }
}
