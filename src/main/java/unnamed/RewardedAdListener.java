/*
 * Turns rewarded-ad load callbacks into ReportEvent records tagged "rewarded" that carry the
 * bridge's ad id, and hands each record to the bridge's reporter. Both failure callbacks report
 * the same event name and error code, whether the code arrives inside an AdError or as a bare int.
 */
package unnamed;

public final class RewardedAdListener extends AdListenerBase {
    /**
     * Shared source of the ad id and reporter for every event.
     */
    public final AdBridge bridge;

    public RewardedAdListener(AdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onAdLoaded() {
        AdBridge bridge = this.bridge;
        ReportEvent event = new ReportEvent("rewarded");
        event.adId = bridge.adId;
        event.eventName = "onRewardedAdLoaded";
        bridge.reporter.report(event);
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        AdBridge bridge = this.bridge;
        int errorCode = adError.code;
        ReportEvent event = new ReportEvent("rewarded");
        event.adId = bridge.adId;
        event.eventName = "onRewardedAdFailedToLoad";
        event.errorCode = errorCode;
        bridge.reporter.report(event);
    }

    @Override
    public final void onAdFailedToLoadWithCode(int errorCode) {
        AdBridge bridge = this.bridge;
        ReportEvent event = new ReportEvent("rewarded");
        event.adId = bridge.adId;
        event.eventName = "onRewardedAdFailedToLoad";
        event.errorCode = errorCode;
        bridge.reporter.report(event);
    }
}
