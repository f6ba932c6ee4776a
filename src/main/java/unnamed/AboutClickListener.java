/*
 * Click handler for HomeScreenAboutActivity that reacts according to its action byte. Action 0
 * closes the activity, action 1 opens the system app-details settings page for this app's own
 * package, and any other value calls the activity's static openAppStorePage.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mh.xiaomilauncher.activity.HomeScreenAboutActivity;
import com.roshan.apps.neon.R;

public final class AboutClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. One listener class serves several buttons, and this byte is what
     * tells them apart.
     */
    public final byte action;
    public final HomeScreenAboutActivity activity;

    public AboutClickListener(HomeScreenAboutActivity activity, byte action) {
        this.action = action;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        HomeScreenAboutActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = HomeScreenAboutActivity.DEFAULT_FLAG;
                activity.finish();
                break;
            case 1:
                int i2 = HomeScreenAboutActivity.DEFAULT_FLAG;
                try {
                    // Builds a package: URI from the running app's package name, so the settings
                    // page shown is this app's own.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.makeText(activity, R.string.feature_not_supported, 1).show();
                }
                break;
            default:
                HomeScreenAboutActivity.openAppStorePage(activity);
        }
    }
}
