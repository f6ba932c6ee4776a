// Stand-in for the mobile ads SDK's full-screen ad load callback (no ads SDK in this build): the
// loaders here only ever report that no ad was found.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface AdLoadHandler {
    void onAdFailedToLoad(AdError error);

    /** Tells callback on the main thread, after the load call returned, that no ad was found. */
    static void reportNoFill(AdLoadHandler callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new AdError(AdBannerBase.ERROR_NO_FILL, "No ad network in this build", "ads")));
    }
}
