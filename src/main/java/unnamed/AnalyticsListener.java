/*
 * Reacts to ad lifecycle callbacks by optionally sending a signal in the background. The load,
 * failure, close and load-failure callbacks each check their own remote-config flag and, if it is
 * set, call reportSignal with the stored context. reportSignal then checks a master flag before
 * queuing a SignalTask. Impression and named events do nothing.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsListener implements CustomEventListener, SignalListener, EventTracker, ErrorListener {
    public final Context context;
    public final AdDelegate delegate;

    public AnalyticsListener(Context context2, AdDelegate adDelegate) {
        this.context = context2;
        this.delegate = adDelegate;
    }

    @Override
    public final void onAdLoaded() {
        // The flag is cast and unboxed directly, so the flag map must hold a Boolean for this key.
        if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.SIGNAL_ON_LOAD)).booleanValue()) {
            reportSignal(this.context);
        }
    }

    public final void reportSignal(Context context2) {
        // A signal goes out only when both this master flag and the calling callback's flag are
        // on. The task runs on the shared background executor, so the calling thread does no
        // signal work.
        if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.SIGNAL_ENABLED)).booleanValue()) {
            SignalExecutors.background.execute(new SignalTask(this, context2, (byte) 4));
        }
    }

    @Override
    public final void onAdFailed(AdErrorInfo adErrorInfo) {
        if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.SIGNAL_ON_FAILED)).booleanValue()) {
            reportSignal(this.context);
        }
    }

    @Override
    public final void onAdClosed() {
        if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.SIGNAL_ON_CLOSE)).booleanValue()) {
            reportSignal(this.context);
        }
    }

    @Override
    public final void onAdImpression(AdEventInfo adEventInfo) {}

    @Override
    public final void onAdEvent(String str) {}

    @Override
    public final void onAdFailedToLoad(AdLoadErrorInfo adLoadErrorInfo) {
        if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.SIGNAL_ON_FAIL_TO_LOAD)).booleanValue()) {
            reportSignal(this.context);
        }
    }
}
