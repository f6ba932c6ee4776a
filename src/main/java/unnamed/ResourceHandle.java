/*
 * Counts holds on a resource, always under its lock object. acquire adds one hold, and release
 * takes one off but never lets the count drop below zero.
 */
package unnamed;

/** A resource held while a task runs (TaskDispatcher kind 21); release() under lock frees one hold. */
public final class ResourceHandle {
    public final Object lock = new Object();
    public int holds;

    public void acquire() {
        synchronized (this.lock) {
            this.holds++;
        }
    }

    public void release() {
        synchronized (this.lock) {
            if (this.holds > 0) {
                this.holds--;
            }
        }
    }
}
