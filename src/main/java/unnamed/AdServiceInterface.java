/*
 * Binder interface for an ad service: its callbacks report ad lifecycle events, failures with a
 * message, rewards and loads, and createAd returns a Callback for an ad unit id.
 */
package unnamed;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {
    void onAdClosed(Callback callback);

    void onAdOpened(Callback callback);

    void onAdFailed(Callback callback, String str);

    void onAdImpression(Callback callback);

    void onAdLeftApp(Callback callback);

    void onRewarded(RewardData rewardData, int i);

    void onAdLoadedNotify();

    void onCreatedAd(AdCreationListener listener);

    Callback createAd(String adUnitId);
}
