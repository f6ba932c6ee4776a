/*
 * Holds the collaborators for scheduling transport events: the backend registry that decorates
 * each event, the synchronization guard whose critical section wraps storing, the event store, and
 * the work scheduler that queues the upload. All four are fixed at construction, and one logger is
 * shared by every instance.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.logging.Logger;

/**
 * Schedules transport events for upload (SyncTask kind 1): the backend registered under the
 * event's backend name decorates it, and inside the guard's critical section it is stored and an
 * upload is scheduled (ReleaseCallback kind 2).
 */
public final class EventScheduler {
    /**
     * Static and named after the class, so every scheduler logs under the same name.
     */
    public static final Logger logger = Logger.getLogger(EventScheduler.class.getName());
    public final BackendRegistry backends;
    /**
     * Named dispatcher, but it is the SynchronizationGuard inside which storing and scheduling
     * run.
     */
    public final SynchronizationGuard dispatcher;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public EventScheduler(BackendRegistry backends, SynchronizationGuard dispatcher, EventStore eventStore,
                          WorkScheduler workScheduler) {
        this.backends = backends;
        this.dispatcher = dispatcher;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
