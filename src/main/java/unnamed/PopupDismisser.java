package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.roshan.apps.neon.R;

/**
 * Asks the user to unlock a paid store item by watching a rewarded ad. Once the ad was watched
 * the item is recorded as unlocked and onUnlocked runs (it resumes the apply or download).
 */
public final class PopupDismisser implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String section;
    public final String itemId;
    public final String title;
    public final Runnable onUnlocked;

    public PopupDismisser(Activity activity, String section, String itemId, String title, Runnable onUnlocked) {
        this.activity = activity;
        this.section = section;
        this.itemId = itemId;
        this.title = title;
        this.onUnlocked = onUnlocked;
    }

    public final void show() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme))
                .setTitle(R.string.premium_item)
                .setMessage(activity.getString(R.string.unlock_item_x, title))
                .setPositiveButton(R.string.watch_ad_to_unlock, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RewardedAdStandIn.show(activity, new AdResult(this, (byte) 0), new AdResult(this, (byte) 1));
    }

    /** Outcome of the ad. Kind 0: watched, so the item is unlocked and the action resumes; 1: no ad. */
    public static final class AdResult implements Runnable {
        public final PopupDismisser popup;
        public final byte kind;

        public AdResult(PopupDismisser popup, byte kind) {
            this.popup = popup;
            this.kind = kind;
        }

        @Override
        public final void run() {
            switch (kind) {
                case 0:
                    Analytics.unlock(popup.activity, popup.section, popup.itemId);
                    popup.onUnlocked.run();
                    return;
                default:
                    ToastUtil.makeText(popup.activity, R.string.no_ad_available, 0).show();
                    return;
            }
        }
    }
}
