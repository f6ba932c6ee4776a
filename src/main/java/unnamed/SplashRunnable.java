/*
 * Runs one of two splash-screen steps for SplashActivity, chosen by mode. Mode 0 cuts the wait to
 * zero and navigates when the launch intent lacks a "pkgeName" extra. Any other mode finishes the
 * splash and opens MainActivity, passing on a theme package when the referrer host matches a fixed
 * list, and also saving that package and setting the "applyTheme" preference.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.SplashActivity;
import com.roshan.apps.neon.R;

public final class SplashRunnable implements Runnable {

    public final byte mode;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, byte b) {
        this.mode = b;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;

        switch (this.mode) {
            case 0:
                // With the extra present, this step does nothing and the splash keeps its
                // configured delay.
                if (!splashActivity.launchIntent.hasExtra("pkgeName")) {
                    splashActivity.defaultDelay = 0;
                    splashActivity.navigateAfterDelay();
                    return;
                }
                return;

            default:
                String str;
                // The splash finishes before the target is chosen, so it is closed on every path
                // of this branch, including a failed start.
                splashActivity.finish();
                // A host counts as a theme only if it contains one of the two theme substrings or
                // equals one of the three listed package names; no referrer, or any other host,
                // means no theme.
                if (splashActivity.getReferrer() == null) {
                    str = null;
                } else if (splashActivity.getReferrer().getHost().contains("computer.theme") || splashActivity.getReferrer().getHost().contains("launcher.theme") || splashActivity.getReferrer().getHost().equals("com.go.samsung.s7.edge.launcher") || splashActivity.getReferrer().getHost().equals("com.go.galaxy.s7.launcher") || splashActivity.getReferrer().getHost().equals("com.welrovan.for.galaxy.s8.edge")) {
                    str = splashActivity.getReferrer().getHost();
                } else {
                    str = null;
                }
                if (str != null) {
                    SettingsUtils.saveThemePackage(splashActivity, str);
                }
                if (str != null) {
                    Intent intent = new Intent(splashActivity, MainActivity.class);
                    intent.putExtra("pkgeName", str);
                    intent.setFlags(872415232);
                    // The "applyTheme" flag is written with apply, which commits it in the
                    // background, and then MainActivity starts with the package in "pkgeName".
                    SharedPreferences.Editor edit = AppPrefs.getAppPreferences(splashActivity).edit();
                    edit.putBoolean("applyTheme", true);
                    edit.apply();
                    splashActivity.startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(splashActivity, MainActivity.class);
                // Only the plain launch is guarded: a failure shows a long toast and is logged
                // instead of propagating.
                try {
                    splashActivity.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    ToastUtil.makeText(splashActivity, splashActivity.getString(R.string.something_went_wrong), 1).show();
                    Logger2.logException("SplashActivity", e);
                    return;
                }
        }
    }
}
