/*
 * Keeps the weather widget's shared state in static fields and runs refreshes one at a time on a
 * single background thread. request checks the retry window and the refreshing flag, then gives a
 * DispatchTask of kind 16 to the executor. getLocation and resolveName are blocking helpers, and
 * lookup returns the last snapshot from memory or from the saved JSON. getLocation publishes its
 * wait latch in pendingFix, so release can end that wait early.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.json.Json;

/**
 * The weather widget's state: the last snapshot, the last error and failure time, and the
 * refresh job's thread (DispatchTask 16 fetches from Open-Meteo through SlotHolder).
 */
public final class WeatherRepository {
    /**
     * One thread, so at most one submitted task runs at a time, and tasks run in the order they
     * were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * request sets this with compareAndSet, so concurrent callers start only one refresh. request
     * never resets it, so the next refresh can only start after some other code clears it.
     */
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);
    public static final Json json = Json.Default;
    /**
     * volatile so a snapshot stored by another thread is seen by callers of lookup. lookup also
     * fills it from the saved copy.
     */
    public static volatile WeatherSnapshot cached;
    public static volatile WeatherError error;
    /**
     * The elapsedRealtime, in milliseconds, of the last failure. 0 means no failure and turns off
     * the retry wait in request.
     */
    public static volatile long lastFailureTime;
    /** The weather service key the weather screen was given ("weather_keys"), or null for the keyless service. */
    public static volatile String apiKey;
    /** A failed refresh is not retried before this many milliseconds. */
    public static final long RETRY_AFTER_MS = 15 * 60 * 1000L;

    /** How long a fresh location fix is waited for before the last known one is used. */
    public static final long LOCATION_TIMEOUT_MS = 10000L;
    /** Released when the pending fix arrives or its wait is cancelled (DispatchTask 15). */
    public static volatile CountDownLatch pendingFix;

    /**
     * A fresh fix of the best enabled provider (API 30+, waited for at most LOCATION_TIMEOUT_MS),
     * else the freshest last known location; null without permission or any fix. Runs off the UI
     * thread.
     */
    public static Location getLocation(Context context) {
        // Either coarse or fine permission is enough. Null is returned before LocationManager is
        // touched only when both are denied.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        try {
            // This first pass keeps the newest last known fix among the enabled providers,
            // compared by getTime. It is the fallback when no fresh fix arrives.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            String provider = manager.getBestProvider(new Criteria(), true);
            // getCurrentLocation exists only from API 30. Older devices, or devices with no
            // enabled provider, return the last known fix straight away.
            if (Build.VERSION.SDK_INT >= 30 && provider != null) {
                CancellationSignal signal = new CancellationSignal();
                CountDownLatch latch = new CountDownLatch(1);
                AtomicReference<Location> fresh = new AtomicReference<>();
                pendingFix = latch;
                // Runnable::run as the executor runs the callback directly on the thread that
                // delivers it. The callback may get null when no fix is found, and then fresh
                // stays null.
                manager.getCurrentLocation(provider, signal, Runnable::run, location -> {
                    fresh.set(location);
                    latch.countDown();
                });
                // The kind 15 task is posted to the main looper with the cancellation signal after
                // LOCATION_TIMEOUT_MS. The await gives one more second, 11000 ms in total, so this
                // thread's wait stays bounded even if nothing counts the latch down.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(new boolean[1], signal, (byte) 15), LOCATION_TIMEOUT_MS);
                latch.await(LOCATION_TIMEOUT_MS + 1000L, TimeUnit.MILLISECONDS);
                // Cleared after the wait, so release no longer targets this finished latch.
                pendingFix = null;
                // A timeout or a null result falls through to best, the newest last known fix,
                // which may itself be null.
                if (fresh.get() != null) return fresh.get();
            }
        } catch (SecurityException e) {
            Log.w("WeatherRepository", "No location permission", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and then returns best, the fallback found before the
            // wait.
            Thread.currentThread().interrupt();
        }
        return best;
    }

    /** Lets a refresh waiting for a location fix go on. */
    public static void release() {
        // Reads the volatile field once, so a concurrent clear cannot null it between the check
        // and countDown. Counting down a latch that is already at zero does nothing.
        CountDownLatch latch = pendingFix;
        if (latch != null) latch.countDown();
    }

    /** The city name of the location by the geocoder, or null when none can be had. */
    public static String resolveName(Context context, Location location) {
        if (!Geocoder.isPresent()) return null;
        try {
            // A blocking geocoder call that asks for at most one address.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) return null;
            Address address = addresses.get(0);
            // Prefers the city, then the sub-admin area, then the admin area. The last one may
            // itself be null, and then the method returns null.
            if (address.getLocality() != null) return address.getLocality();
            if (address.getSubAdminArea() != null) return address.getSubAdminArea();
            return address.getAdminArea();
        } catch (Exception e) {
            Log.w("WeatherRepository", "Geocoder failed", e);
            return null;
        }
    }

    /** The last snapshot: the one in memory, else the one saved by the last refresh, else null. */
    public static WeatherSnapshot lookup(Context context) {
        WeatherSnapshot snapshot = cached;
        if (snapshot != null) return snapshot;
        // The saved copy is read only while cached is null. Once decoded, it is kept in cached, so
        // later calls skip reading and parsing.
        String saved = context.getApplicationContext().getSharedPreferences("launcher_widgets_weather", 0).getString("snapshot", null);
        if (saved == null) return null;
        try {
            snapshot = json.decodeFromString(WeatherSnapshot.Companion.serializer(), saved);
            cached = snapshot;
            return snapshot;
        } catch (Exception e) {
            Log.w("WeatherRepository", "Saved weather unreadable", e);
            return null;
        }
    }

    /**
     * Starts a refresh on the weather thread (DispatchTask 16) unless one runs or the last one
     * failed less than RETRY_AFTER_MS ago; callback runs there after a new snapshot is saved.
     */
    public static void request(Context context, Supplier2 callback) {
        // RETRY_AFTER_MS is 900000 ms. For example, after a failure at 1000000 ms, a call at
        // 1500000 is only 500000 ms later and returns, while a call at 1900000 goes on.
        if (lastFailureTime != 0L && SystemClock.elapsedRealtime() - lastFailureTime < RETRY_AFTER_MS) return;
        // Only the caller that flips the flag from false to true submits a task. Other callers
        // return silently, and their callback is never run.
        if (!refreshing.compareAndSet(false, true)) return;
        // The task gets the application context, so it holds no reference to the caller's Activity
        // or other short-lived context.
        executor.execute(new DispatchTask(context.getApplicationContext(), callback, (byte) 16));
    }
}
