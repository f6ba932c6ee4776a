/*
 * The dialog button shows a rewarded ad with this object as its reward callback, and a lambda
 * shows a toast when no ad is available. Once the ad is watched, run records the unlock and
 * resumes whichever step asked: a repeat of the apply click, or applying the theme from targetZip.
 */
package unnamed;

import android.content.DialogInterface;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.roshan.apps.neon.R;

import java.io.File;

/**
 * "Unlock for free" of a paid theme: after a rewarded ad the theme is recorded as unlocked and
 * the step that asked goes on: the apply flow (fromApply) or the download of targetZip.
 */
public final class UnlockClickListener implements DialogInterface.OnClickListener, Runnable {
    public final ThemeDetailActivity activity;
    public final boolean fromApply;
    public final File targetZip;

    public UnlockClickListener(ThemeDetailActivity activity, boolean fromApply, File targetZip) {
        this.activity = activity;
        this.fromApply = fromApply;
        this.targetZip = targetZip;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RewardedAdStandIn.show(activity, this,
                () -> ToastUtil.makeText(activity, R.string.no_ad_available, 0).show());
    }

    /** The ad was watched. */
    @Override
    public final void run() {
        // The unlock is recorded under the theme's id before the flow continues.
        Analytics.unlock(activity, "Theme", activity.themeItem.id);
        if (fromApply) {
            // A kind 3 listener clicking the apply button runs the apply flow again, now unlocked.
            new ThemeDetailClickListener(activity, (byte) 3).onClick(activity.applyButton);
        } else {
            activity.applyTheme(targetZip);
        }
    }
}
