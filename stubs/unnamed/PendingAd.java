// Stand-in for the mobile ads SDK's loaded rewarded ad (no ad network in this build): the loaders
// only report no fill, so none is ever made; shown, it has nothing to play and closes at once
// without a reward.
package unnamed;

import android.content.Context;

public final class PendingAd {
    public final ContentHolder contentHolder = new ContentHolder();

    public void show(Context context, ComponentCreator rewardListener) {
        if (contentHolder.callback != null) {
            contentHolder.callback.run();
        }
    }

    /** The ad's full-screen content: callback runs when the ad is closed. */
    public static final class ContentHolder {
        public Runnable callback;
    }
}
