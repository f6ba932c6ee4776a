/*
 * Shows a loaded rewarded video in immersive or normal mode, and throws RewardShowException when
 * it cannot.
 */
package unnamed;

import android.content.Context;

/** Shows a loaded rewarded video (immersive or not). */
public interface RewardPresenter {
    void showRewardedVideo(boolean immersive, Context context, RewardCallback callback) throws RewardShowException;
}
