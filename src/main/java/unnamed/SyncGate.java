/*
 * Guards a sync so only one runs at a time: tryBegin sets running under the object's monitor, and
 * the admitted caller ends the run with skip or finish. Both of those clear running, so a later
 * tryBegin succeeds. finish keeps the outcome in result and, on success, writes a SyncRecord whose
 * lastRun lies interval ms ahead into the shared SyncStore. All three methods lock the same
 * monitor, so threads see the flags consistently.
 */
package unnamed;

import android.util.Log;

import java.util.Date;
import java.util.concurrent.Executor;

/**
 * Lets one remote-config sync run at a time (TaggedRunnable 11): tryBegin admits one caller, the
 * sync combines the source's two inputs, and finish (ActionRunnable 5) keeps the result and sets
 * the next allowed run interval ms later.
 */
public final class SyncGate {
    public final SyncStore store;
    public final Object source;
    public final Executor executor;
    public final long interval;
    public boolean done;
    public boolean running;
    public Pending result;

    public SyncGate(SyncStore store, Source source, Executor executor, long interval) {
        this.store = store;
        this.source = source;
        this.executor = executor;
        this.interval = interval;
    }

    /**
     * Test-and-set under the monitor: of two racing callers only the first sees running false and
     * gets true, and every later caller gets false until skip or finish runs.
     */
    public synchronized boolean tryBegin() {
        if (running) {
            return false;
        }
        running = true;
        return true;
    }

    /** Ends a sync that was not due yet. */
    public synchronized void skip() {
        // Reads the stored record only for the log line; skip never writes the store, so the
        // earlier hold-off stays as it was.
        Log.d("SyncGate", "Sync skipped until " + store.current().lastRun);
        running = false;
        done = false;
    }

    /** Ends a sync with its result; a successful one holds off the next until interval has passed. */
    public synchronized void finish(Pending outcome) {
        result = outcome;
        if (outcome.isSuccessful()) {
            // Example: with interval 3600000 at time T, lastRun becomes T plus one hour. A failed
            // sync leaves the earlier record in place.
            store.set(new SyncRecord(new Date(System.currentTimeMillis() + interval)));
        } else {
            Log.w("SyncGate", "Sync failed", outcome.error);
        }
        running = false;
        done = false;
    }
}
