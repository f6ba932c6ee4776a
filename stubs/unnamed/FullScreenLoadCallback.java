// Stand-in for the mobile ads SDK's interstitial and rewarded ad load callbacks (see AdLoadHandler).
package unnamed;

public interface FullScreenLoadCallback extends AdLoadHandler {
}
