/*
 * A single call: collectSignals returns nothing, so the adapter delivers its signals only through
 * the callback.
 */
package unnamed;

import android.os.Bundle;

/**
 * An ad network's bidding adapter: collects the signals a bid request carries, and answers
 * through the callback.
 */
public interface RtbAdapter {
    void collectSignals(ContextHandle context, String format, Bundle serverParameters, Bundle networkExtras, Object adSize, SignalCallback callback);
}
