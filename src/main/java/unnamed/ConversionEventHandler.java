/*
 * Forwards the event value from a payload's ResponseSettings to the analytics tracker under the
 * "_aq" name, skipping payloads whose value is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ConversionEventHandler implements CustomEventListener {
    public final Context appContext;
    public final AnalyticsTracker analyticsTracker;

    public ConversionEventHandler(Context context, AnalyticsTracker analyticsTracker) {
        this.appContext = context;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final void onEvent(EventPayload payload) {

        // The cast is unchecked, so settings must be a ResponseSettings.
        String str = ((ResponseSettings) payload.details.settings).eventValue;

        // isEmpty covers both null and "", so neither is logged.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        AnalyticsTracker analyticsTracker = this.analyticsTracker;
        Context context = this.appContext;
        ConfigFlag flag = AdConfigKeys.CONVERSION_CHECK_ENABLED;
        if ((Boolean) ConfigRegistry.current.flags.get(flag)
                && analyticsTracker.isAvailable(context)
                && AnalyticsTracker.isEnabled(context)) {
            synchronized (analyticsTracker.lock) {
            }
        }

        // Runs whether or not the flag and availability checks above pass.
        analyticsTracker.logEvent(context, "_aq", str, null);

    }

    @Override
    public final void onRemoved(ListenerEvent event) {
    }
}
