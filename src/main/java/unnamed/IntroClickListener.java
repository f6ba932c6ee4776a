/*
 * One class serves as both click listener and runnable and picks its action by kind. onClick just
 * calls run, so the same action can also be posted or run directly. Each permission request passes
 * its kind as the request code, which lets the result handler tell the three requests apart.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The intro's buttons and permission requests. Kind 0: Next (Done on the last page); 1: Skip;
 * 2, 3, 4: ask for storage, notification and location permission, answered in
 * IntroActivity.onRequestPermissionsResult.
 */
public final class IntroClickListener implements View.OnClickListener, Runnable {
    public final IntroActivity activity;
    public final byte kind;

    public IntroClickListener(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                int current = activity.pager.getCurrentItem();
                // On the last page, Next acts as Done and finishes. With 5 pages, for example,
                // positions 0 to 3 advance and position 4 finishes.
                if (current < activity.pages.size() - 1) {
                    activity.pager.setCurrentItem(current + 1);
                } else {
                    activity.finish();
                }
                return;
            }
            case 1:
                activity.finish();
                return;
            case 2:
                // From API 33, the media audio permissions are requested instead of the storage
                // ones.
                ActivityCompat.requestPermissions(activity, Build.VERSION.SDK_INT >= 33
                        ? MainActivity.mediaAudioPermissions : MainActivity.storagePermissions, 2);
                return;
            case 3:
                // Below API 33 nothing is requested, matching the notifications row that the pager
                // adapter hides on those versions.
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 3);
                }
                return;
            default:
                ActivityCompat.requestPermissions(activity, MainActivity.locationPermissions, 4);
                return;
        }
    }
}
