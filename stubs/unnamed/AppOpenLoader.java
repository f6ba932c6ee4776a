// Stand-in for the mobile ads SDK's app open ad loader (no ad network in this build): a load
// always reports that no ad was found.
package unnamed;

import android.content.Context;

public final class AppOpenLoader {
    public final Context context;
    public final String adUnitId;
    public final AdRequestData requestData;
    public final AdLoadHandler callback;

    public AppOpenLoader(Context context, String adUnitId, AdRequestData requestData, AdLoadHandler callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestData = requestData;
        this.callback = callback;
    }

    public void load() {
        AdLoadHandler.reportNoFill(this.callback);
    }
}
