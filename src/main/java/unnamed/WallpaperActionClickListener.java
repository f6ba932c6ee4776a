/*
 * Click handler for the wallpaper detail screen whose effect depends on the action byte: 0 and 1
 * toggle between the fixed and scrolling options, 2 closes the screen, and any other value applies
 * the wallpaper. Applying first asks Analytics.requiresPurchase and shows a purchase popup when it
 * returns true. Otherwise it applies one of parallax, video or 3D with the other two switched off,
 * calls requestDownload and trackApply, returns RESULT_OK with a refresh extra and finishes. Any
 * other item goes to a background download thread when imageUrl is set.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.roshan.apps.neon.R;

public final class WallpaperActionClickListener implements View.OnClickListener {
    public final byte action;
    public final WallpaperDetailActivity activity;

    public WallpaperActionClickListener(WallpaperDetailActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte action = this.action;
        WallpaperDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                String tag0 = WallpaperDetailActivity.sourceTag;
                // Action 0 clears detailShown and highlights the fixed option; resource 0 removes
                // the other option's background.
                activity.detailShown = false;
                activity.optionFixedText.setBackgroundResource(R.drawable.bg_wallpaper_toggle_selected);
                activity.optionScrollText.setBackgroundResource(0);
                return;
            case 1:
                String tag1 = WallpaperDetailActivity.sourceTag;
                // Action 1 is the mirror case: detailShown is set true and the scrolling option is
                // highlighted.
                activity.detailShown = true;
                activity.optionScrollText.setBackgroundResource(R.drawable.bg_wallpaper_toggle_selected);
                activity.optionFixedText.setBackgroundResource(0);
                return;
            case 2:
                String tag2 = WallpaperDetailActivity.sourceTag;
                activity.finish();
                return;
            default:
                String tag3 = WallpaperDetailActivity.sourceTag;
                WallpaperDetailActivity wallpaperDetailActivity = this.activity;
                // When the item needs buying, only the popup is shown, carrying an
                // ApplyDoneRunnable for the activity, and nothing is applied here.
                if (Analytics.requiresPurchase(wallpaperDetailActivity, "Wallpapers", wallpaperDetailActivity.item.isPaid, wallpaperDetailActivity.item.id)) {
                    WallpaperDetailActivity wallpaperDetailActivity2 = this.activity;
                    new PopupDismisser(wallpaperDetailActivity2, "Wallpapers", wallpaperDetailActivity2.item.id, wallpaperDetailActivity2.item.title, new ApplyDoneRunnable(wallpaperDetailActivity2, (byte) 0)).show();
                    return;
                }
                WallpaperDetailActivity target = this.activity;
                // Flags are checked in the order parallax, video, 3D, so an item with several set
                // is applied as the first one that matches.
                if (target.isParallax) {
                    WallpaperItem item = target.item;
                    SettingsUtils.applyParallax(target, true, item.backUrl, item.middleUrl, item.topUrl, item.backFactor, item.middleFactor, item.topFactor);
                    // The other two modes are applied with their enable flag false, as each branch
                    // does for the modes it does not use.
                    SettingsUtils.applyWallpaper(target, null, false);
                    SettingsUtils.apply3dWallpaper(target, false, null, null, 0.0f, 1.0f, false, 0, 0);
                    ToastUtil.makeText(target, R.string.wp_parallax_applied, 0).show();
                    target.requestDownload();
                    target.trackApply();
                    Intent intent = new Intent();
                    intent.putExtra("refresh_parallax", true);
                    intent.putExtra("isWallpaperApplied", true);
                    target.appliedResult = intent;
                    // -1 is Activity.RESULT_OK, and the same intent is also kept in appliedResult.
                    target.setResult(-1, intent);
                    target.finish();
                    return;
                } else if (target.isVideo) {
                    WallpaperItem item2 = target.item;
                    String url = item2.videoUrl;
                    // The source falls back from videoUrl to fileUrl to the item's imageUrl; if
                    // all three are null, null is passed on.
                    if (url == null) {
                        url = item2.fileUrl;
                    }
                    if (url == null) {
                        url = target.item.imageUrl;
                    }
                    SettingsUtils.applyWallpaper(target, url, true);
                    SettingsUtils.applyParallax(target, false, null, null, null, 0.0f, 0.0f, 0.0f);
                    SettingsUtils.apply3dWallpaper(target, false, null, null, 0.0f, 1.0f, false, 0, 0);
                    ToastUtil.makeText(target, R.string.wp_video_applied, 0).show();
                    target.requestDownload();
                    target.trackApply();
                    Intent intent2 = new Intent();
                    intent2.putExtra("refresh_video", true);
                    intent2.putExtra("isWallpaperApplied", true);
                    target.appliedResult = intent2;
                    target.setResult(-1, intent2);
                    target.finish();
                    return;
                } else if (target.is3d) {
                    WallpaperItem wallpaperItem = target.item;
                    // Built by string concatenation, so azimuth A and polar P give "Adeg Pdeg
                    // auto", using each value's Java string form.
                    String cameraOrbit = wallpaperItem.cameraAzimuth + "deg " + wallpaperItem.cameraPolar + "deg auto";
                    WallpaperItem wallpaperItem2 = target.item;
                    SettingsUtils.apply3dWallpaper(target, true, wallpaperItem2.modelUrl, wallpaperItem2.backgroundUrl, wallpaperItem2.cameraDistance, 0.0f, wallpaperItem2.useAsBackground, wallpaperItem2.maxYawOffset, wallpaperItem2.maxPitchOffset);
                    // Camera orbit, target and field of view go to the app preferences. apply
                    // updates memory at once and writes to disk in the background.
                    SharedPreferences.Editor edit = AppPrefs.getAppPreferences(target.getApplicationContext()).edit();
                    edit.putString("threed_camera_orbit", cameraOrbit);
                    edit.putString("threed_camera_target", "auto auto auto");
                    edit.putString("threed_field_of_view", "45deg");
                    edit.apply();
                    SettingsUtils.applyWallpaper(target, null, false);
                    SettingsUtils.applyParallax(target, false, null, null, null, 0.0f, 0.0f, 0.0f);
                    ToastUtil.makeText(target, R.string.wp_3d_applied, 0).show();
                    target.requestDownload();
                    target.trackApply();
                    Intent intent3 = new Intent();
                    intent3.putExtra("refresh_3d", true);
                    intent3.putExtra("isWallpaperApplied", true);
                    target.appliedResult = intent3;
                    target.setResult(-1, intent3);
                    target.finish();
                    return;
                } else {
                    // Plain images are not applied on this thread. With imageUrl set, a
                    // DownloadResponseListener runs on a new thread; with it null, the click does
                    // nothing and the screen stays open.
                    if (target.imageUrl != null) {
                        new Thread(new DownloadResponseListener(target)).start();
                        return;
                    }
                    return;
                }
        }
    }
}
