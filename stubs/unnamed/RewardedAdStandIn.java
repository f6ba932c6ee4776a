package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the rewarded video ad network, which cannot be had here: no ad is ever
 * available, so the reward is never granted and paid items stay locked.
 */
public final class RewardedAdStandIn {

    /** Shows a rewarded ad; runs onReward once it was watched, onUnavailable when there is none. */
    public static void show(Activity activity, Runnable onReward, Runnable onUnavailable) {
        onUnavailable.run();
    }

    /** Whether an ad is loaded and can be shown. */
    public static boolean isAvailable(Context context) {
        return false;
    }
}
