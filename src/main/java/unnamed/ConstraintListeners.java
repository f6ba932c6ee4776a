/*
 * Registers the listener with the tracker on the given dispatcher and returns a new job whose
 * completion, by cancel or finish, removes that registration.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Starts listening to a work's constraints; cancelling the returned job stops it. */
public final class ConstraintListeners {
    public static Job listen(ConstraintTracker tracker, WorkSpec spec, CoroutineDispatcher dispatcher,
                             ConstraintTracker.Listener listener) {
        ConstraintTracker.Registration registration = tracker.add(spec, listener, dispatcher);
        // The job has no parent, so only the caller completing or cancelling it ends it and
        // triggers the removal.
        CompletableJob job = JobKt.Job((Job) null);
        job.invokeOnCompletion(cause -> {
            tracker.remove(registration);
            return Unit.INSTANCE;
        });
        return job;
    }
}
