/*
 * Sends an ad signal request on an ad event (playback false) or a trigger (playback true), but
 * only while the remote-config signal flag is on, the settings are not limited, and the
 * process-wide send count is below the configured limit. Each send loads a fresh Bundle through
 * the host's signal loader and hands the future's result to a SignalCallback on the background
 * executor.
 */
package unnamed;

import android.os.Bundle;

public final class AdSignalRefresher implements AdEventListener, TriggerListener {
    /**
     * Static, so the cap is shared by every instance in the process; this class reads and
     * increments it only while holding lock.
     */
    public static int sendCount;
    public static final Object lock = new Object();
    public final ConnectivityStateMonitor host;
    public final AdSettings settings;

    public AdSignalRefresher(ConnectivityStateMonitor host, AdSettings settings) {
        this.host = host;
        this.settings = settings;
    }

    @Override
    public final void onAdEvent(AdError error) {
        sendSignal(false);
    }

    public final void sendSignal(boolean playback) {
        if (!((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.ADS_SIGNAL_ENABLED)).booleanValue()) {
            return;
        }
        if (settings.isLimited()) {
            return;
        }
        int limit;
        int count;
        synchronized (lock) {
            count = sendCount;
            limit = ((Integer) RemoteConfigHolder.instance.flags.get(AdConfigKeys.ADS_SIGNAL_LIMIT)).intValue();
        }
        // Example: with the limit flag at 3 and three sends already counted, count 3 >= 3 returns
        // here.
        if (count >= limit) {
            return;
        }
        // Load the signal bundle and hand the result to the callback on the background executor.
        Bundle bundle = new Bundle();
        SignalFuture future = host.signalLoader.load(bundle);
        SignalCallback callback = new SignalCallback(host, playback);
        future.addListener(new FutureCallbackRunnable(future, callback, (byte) 0), AdExecutors.background);
        // Counted only once the load has started, so calls that returned early above do not use up
        // the cap.
        synchronized (lock) {
            sendCount++;
        }
    }

    @Override
    public final void onTrigger() {
        sendSignal(true);
    }
}
