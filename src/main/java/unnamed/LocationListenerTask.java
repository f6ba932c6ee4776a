/*
 * A location listener that delivers at most one fix. The synchronized finished flag lets only the
 * first callback through. That callback hands the location to the consumer on the executor,
 * unregisters the listener from the manager and removes any pending timeout from the main-thread
 * handler.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A one-shot request for the current location (LocationCompat): the first fix, or null when the
 * 30 s timeout (TaskDispatcher2 kind 2) fires first, goes to the consumer on executor, and the
 * updates stop.
 */
public final class LocationListenerTask implements LocationListener {
    public final LocationManager manager;
    public final Executor executor;
    public final Object consumer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The flag is guarded by this; once it is true, later fixes return immediately.
     */
    public boolean finished;
    public Runnable timeoutRunnable;

    public LocationListenerTask(LocationManager manager, Executor executor, Object consumer) {
        this.manager = manager;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public void onLocationChanged(Location location) {
        synchronized (this) {
            if (this.finished) {
                return;
            }
            // Only the check and the set happen under the monitor, so the executor, manager and
            // handler calls below run without holding it.
            this.finished = true;
        }
        this.executor.execute(new TaskRunnable2(this.consumer, location, (byte) 13));
        this.manager.removeUpdates(this);
        // The field is null when no timeout was posted; it is cleared after removal so the
        // runnable is not removed twice.
        if (this.timeoutRunnable != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
            this.timeoutRunnable = null;
        }
    }
}
