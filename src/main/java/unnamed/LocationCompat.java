/*
 * Gets one current location. On API 30 and later the request is passed on to ContentUriResolver.
 * On older versions a last-known fix less than 10 s old is delivered at once; otherwise a listener
 * is registered on the main looper, wired to the cancellation signal, and given a 30 s timeout
 * unless it has already finished.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.SystemClock;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public abstract class LocationCompat {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        new WeakHashMap<>();
    }

    public static void requestCurrentLocation(LocationManager locationManager, String provider, CancellationSignal cancellationSignal, Executor executor, LocationConsumer locationConsumer) {
        if (Build.VERSION.SDK_INT >= 30) {
            ContentUriResolver.requestLocation(locationManager, provider, cancellationSignal, executor, locationConsumer);
            return;
        }
        // Throws OperationCanceledException before any work is done if the signal is already
        // cancelled.
        cancellationSignal.throwIfCanceled();
        Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
        // The fix time is in nanoseconds, so it is divided to milliseconds before comparing with
        // elapsedRealtime; a fix 9000 ms old is delivered, but one 10000 ms old is not.
        if (lastKnownLocation != null && SystemClock.elapsedRealtime() - (lastKnownLocation.getElapsedRealtimeNanos() / 1000000L) < 10000L) {
            executor.execute(new TaskRunnable2(locationConsumer, lastKnownLocation, (byte) 13));
            return;
        }
        LocationListenerTask listener = new LocationListenerTask(locationManager, executor, locationConsumer);
        // Minimum time 0 and minimum distance 0 ask for updates as often as the provider sends
        // them; callbacks arrive on the main looper.
        locationManager.requestLocationUpdates(provider, 0L, 0.0f, listener, Looper.getMainLooper());
        // Cancelling the signal runs CancelListener with this listener.
        cancellationSignal.setOnCancelListener(new CancelListener(listener, (byte) 2));
        // schedule a task 30 seconds later unless the listener has already finished
        synchronized (listener) {
            // Checking finished and storing timeoutRunnable both happen under the listener's
            // monitor, so a timeout is stored and posted only while the listener is still
            // unfinished.
            if (!listener.finished) {
                DispatchRunnable timeout = listener.timeoutRunnable = new DispatchRunnable(listener, (byte) 2);
                listener.handler.postDelayed(timeout, 30000L);
                return;
            }
        }
    }
}
