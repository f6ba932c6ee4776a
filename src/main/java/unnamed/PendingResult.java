/*
 * A one-shot result guarded by this object's monitor.
 */
package unnamed;

/** A result that is completed once with a value; later completions are ignored. */
public class PendingResult {
    public Object value;
    public boolean done;

    public synchronized void complete(Object value) {
        // The first call wins: complete(a) followed by complete(b) leaves value as a.
        if (done) {
            return;
        }
        this.value = value;
        this.done = true;
        // Wakes every thread that is waiting on this object's monitor for the result.
        notifyAll();
    }
}
