/*
 * A constraint listener that keeps, under lock, the set of spec keys whose constraints are
 * currently met. It also holds the specs being tracked and one Job per key.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.Job;

/**
 * Schedules work in this process once its constraints are met (DispatchRunnable3 kind 24 starts
 * tracking a spec): the specs tracked, the listening job of each, and the ids that may run now.
 */
public final class CacheFetchTask implements ConstraintTracker.Listener {
    public final WorkRuntime runtime;
    public final ConstraintTracker tracker;
    public final Object fetcher;
    /**
     * Guards runnable, which onConstraintsChanged changes only while holding this lock.
     */
    public final Object lock = new Object();
    public final Map<String, WorkSpec> trackedEntries = new HashMap<>();
    public final Map<String, Job> jobs = new HashMap<>();
    public final Set<String> runnable = new HashSet<>();

    public CacheFetchTask(WorkRuntime runtime, ConstraintTracker tracker, FetchConfig fetcher) {
        this.runtime = runtime;
        this.tracker = tracker;
        this.fetcher = fetcher;
    }

    @Override
    public void onConstraintsChanged(WorkSpec spec, boolean met) {
        synchronized (this.lock) {
            if (met) {
                // runnable is a set, so repeated met reports leave one entry. An unmet report
                // removes the key, or does nothing when the key is absent.
                this.runnable.add(EntryKeys.keyOf(spec));
            } else {
                this.runnable.remove(EntryKeys.keyOf(spec));
            }
        }
    }
}
