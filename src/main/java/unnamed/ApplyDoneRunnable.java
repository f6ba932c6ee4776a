/*
 * Runs one step of the wallpaper apply flow on the detail screen, chosen by kind, through the
 * activity's own fields and methods. Kind 0 replays a click on the apply button through a
 * WallpaperActionClickListener of kind 3. Kind 2 requests the download, tracks the apply and shows
 * success, in that order. Any kind other than 0, 1 or 2 is handled as a failure.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.roshan.apps.neon.R;

/**
 * Steps of applying a wallpaper on the detail screen, by kind: 0 the item was unlocked, so the
 * apply runs again; 1 the success mark was shown, so the screen closes; 2 the still wallpaper
 * was set (counted, recorded, success shown); 3 setting it failed.
 */
public final class ApplyDoneRunnable implements Runnable {
    public final WallpaperDetailActivity activity;
    public final byte kind;

    public ApplyDoneRunnable(WallpaperDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                new WallpaperActionClickListener(activity, (byte) 3).onClick(activity.applyButton);
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.requestDownload();
                activity.trackApply();
                activity.showApplySuccess();
                return;
            default:
                // The overlay may not exist; when it does, it is hidden so the screen is usable
                // again before the error toast appears.
                if (activity.applyOverlay != null) activity.applyOverlay.setVisibility(View.GONE);
                ToastUtil.makeText(activity, R.string.unable_to_set_wallpaper, 0).show();
                return;
        }
    }
}
