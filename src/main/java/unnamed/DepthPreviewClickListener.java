/*
 * Click handler for the depth preview screen, selected by kind. 0 closes the activity. 1 applies
 * the wallpaper, after a purchase check for paid ones. Any other kind opens DepthSettingsActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;

/**
 * Buttons of the depth preview: 0 back, 1 apply, 2 customize (the depth settings). A paid
 * wallpaper is applied only once unlocked; the unlock presses Apply again.
 */
public final class DepthPreviewClickListener implements View.OnClickListener {
    public final DepthPreviewActivity activity;
    public final byte kind;

    public DepthPreviewClickListener(DepthPreviewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                DepthWallpaper wallpaper = activity.depthWallpaper;
                // When a purchase is needed, a popup is shown with DispatchRunnable kind 17 as its
                // unlock action, and nothing is loaded now.
                if (Analytics.requiresPurchase(activity, "Wallpapers", wallpaper.is_paid, wallpaper.id)) {
                    new PopupDismisser(activity, "Wallpapers", wallpaper.id, wallpaper.title, new DispatchRunnable(activity, (byte) 17)).show();
                    return;
                }
                // The loader downloads every layer and applies the wallpaper; it re-enables the
                // button when done.
                activity.applyButton.setEnabled(false);
                // The button is disabled and the progress shown before loading starts, so a second
                // tap cannot queue another loader.
                activity.progressBar.setVisibility(View.VISIBLE);
                // The loader runs on the activity's shared thread pool and gets the application
                // context for its background work.
                DepthPreviewActivity.threadPool.execute(new DepthWallpaperLoader(activity, activity.getApplicationContext(), wallpaper));
                return;
            }
            default:
                // Kind 2 and any unlisted kind land here.
                activity.startActivity(new Intent(activity, DepthSettingsActivity.class));
                return;
        }
    }
}
