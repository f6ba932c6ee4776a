// Stand-in for the mobile ads SDK's rewarded ad loader (no ad network in this build): a load
// always reports that no ad was found.
package unnamed;

import android.content.Context;

public final class RewardedLoader {
    public final Context context;
    public final String adUnitId;

    public RewardedLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Always reports no fill; the ads SDK would request an ad.
     */
    public void load(AdRequestData requestData, FullScreenLoadCallback callback) {
        AdLoadHandler.reportNoFill(callback);
    }
}
