/*
 * Holds a load's outcome for a waiting request. resource and dataSource are written together under
 * lock, so a reader holding the same lock never sees one without the other. onLoadFailed stores
 * the error under that lock and logs outside it.
 */
package unnamed;

import android.util.Log;

/**
 * A load request waiting on a ResultCollector (DispatchRunnable3 kind 8, TaskDispatcher kind 5):
 * it takes the loaded resource or the failure, under its lock.
 */
public class ActiveTask {
    /** Throws once the request was released, so a late delivery fails loudly. */
    public static final class StateCheck {
        /**
         * volatile, so a release made on one thread is seen by verify on another without locking.
         */
        public volatile boolean released;

        public void verify() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    public final StateCheck stateCheck = new StateCheck();
    public final Object lock = new Object();
    public Object resource;
    public int dataSource;
    public Throwable error;

    public void onResult(Object resource, int dataSource) {
        synchronized (this.lock) {
            this.resource = resource;
            this.dataSource = dataSource;
        }
    }

    public void onLoadFailed(Throwable error, int logLevel) {
        synchronized (this.lock) {
            this.error = error;
        }
        // Logged only when the tag is loggable at logLevel, so that one value sets both the filter
        // and the printed priority.
        if (Log.isLoggable("Glide", logLevel)) {
            Log.println(logLevel, "Glide", "Load failed: " + error);
        }
    }
}
