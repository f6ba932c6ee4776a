/*
 * Declares three steps a caller drives: a suspending scroll, a database write, and a settings or
 * reports step that yields a task.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import java.util.concurrent.ExecutionException;

/** Steps run for a caller: a scroll, a database write and a settings or reports step. */
public interface StreamHolder {
    /** Runs the scroll of event; returns the suspension marker when it suspended. */
    Object transform(ScrollEvent event, Continuation continuation);

    /** Writes a record with the open database given; returns null. */
    Object insertPingRecord(Object database);

    /**
     * This step may wait on a future or parse JSON, so callers must handle all three checked
     * exceptions.
     */
    TaskImpl handleSettingsOrReports(Object value) throws InterruptedException, ExecutionException, JSONException;
}
