/*
 * Base of a pending response whose subclass handles success. Markers and the done flag are changed
 * only while lock is held, so markIntermediate and markDone may be called from different threads.
 * markDone adds its last marker and sets done in one locked step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A pending response: successes go to onSuccess, failures to the delegate read under lock; markers
 * record how delivery went, and markDone ends it.
 */
public abstract class ResponseHolder {
    public final Object lock = new Object();
    public HolderDelegate delegate;
    public final List<String> markers = new ArrayList<>();
    public boolean done;

    public abstract void onSuccess(Object response);

    public void markIntermediate(String marker) {
        synchronized (lock) {
            markers.add(marker);
        }
    }

    public void markDone(String marker) {
        synchronized (lock) {
            markers.add(marker);
            done = true;
        }
    }
}
