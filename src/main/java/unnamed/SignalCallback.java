/*
 * Seeds a JSONObject with the adapter name; on timeout it adds an error and the elapsed time, then
 * completes the future. onTimeout is synchronized, so a second call waits for the first and then
 * returns at the completed check.
 */
package unnamed;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gathers one adapter's signals under its name and completes the future once, whether the
 * adapter answers or the timeout comes first (completed guards the second call).
 */
public final class SignalCallback {
    /**
     * Incremented under the class lock so constructions on different threads are all counted.
     */
    public static int instanceCount;
    public final String name;
    public final RtbAdapter adapter;
    public final SignalFuture future;
    public final long startTime;
    public final JSONObject signals = new JSONObject();
    public boolean completed;

    public SignalCallback(String name, RtbAdapter adapter, SignalFuture future, long startTime) {
        this.name = name;
        this.adapter = adapter;
        this.future = future;
        this.startTime = startTime;
        synchronized (SignalCallback.class) {
            instanceCount++;
        }
        try {
            // A literal key and a String value leave nothing here to fail; the catch only meets
            // the checked exception.
            signals.put("name", name);
        } catch (JSONException e) {
        }
    }

    /** The adapter did not answer in time: the future completes with what the signals hold. */
    public final synchronized void onTimeout() {
        if (this.completed) {
            return;
        }
        try {
            signals.put("signal_error", "Signal collection timeout.");
            // latency is measured on the elapsedRealtime clock, so startTime must come from that
            // clock too. For example, a start at 5000 and a timeout at 5750 give 750.
            signals.put("latency", SystemClock.elapsedRealtime() - this.startTime);
        } catch (JSONException e) {
        }
        this.future.set(this.signals);
        this.completed = true;
    }
}
