/*
 * A LiveData that coalesces posts from any thread. Values go into one shared slot under a lock,
 * and a single delivery task goes to the main handler per batch.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Observable value that can be posted from any thread: post keeps only the latest value until the
 * main thread delivers it (BackgroundTask3 kind 12), so a burst of posts is delivered once.
 */
public class PendingValueHolder extends MutableLiveData<Object> {
    /**
     * A sentinel meaning nothing is waiting. It is its own object, so null can still be posted as
     * a real value.
     */
    public static final Object EMPTY = new Object();

    public final Object lock = new Object();
    public Object pendingValue = EMPTY;
    public final BackgroundTask3 deliverTask = new BackgroundTask3(this, (byte) 12);

    /** Keeps value for delivery on the main thread; the delivery is posted only when none is pending. */
    public void post(Object value) {
        boolean postTask;
        synchronized (this.lock) {
            // The check and the write share the lock, so two threads cannot both see EMPTY and
            // post twice. For example, post(a) then post(b) before delivery posts one task and
            // leaves b waiting.
            postTask = this.pendingValue == EMPTY;
            this.pendingValue = value;
        }
        if (postTask) {
            ActivityRecreateHelper.mainHandler.post(this.deliverTask);
        }
    }

    /** Sets the value on the main thread, telling the observers. */
    public void deliver(Object value) {
        setValue(value);
    }
}
