package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ad SDK's signal generator (no ads SDK in this build). It keeps the web view
 * start state that MenuActionListener reads; a retry only logs, as there is no SDK core to load.
 */
public final class SignalGenerator {
    public final Context context;
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean webViewReady = new AtomicBoolean();

    public SignalGenerator(Context context) {
        this.context = context;
    }

    public void retryWebViewInit() {
        AdLog.info("No ads SDK here: web view start not retried (attempt " + initAttempts.get() + ")");
    }
}
