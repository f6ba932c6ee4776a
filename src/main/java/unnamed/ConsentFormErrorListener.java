/*
 * Failure callback for the consent update: dismisses the activity's loading dialog when one
 * exists, then logs a warning with the error's string form.
 */
package unnamed;

import android.util.Log;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * The consent row's update failed: the loading dialog goes and the error is logged.
 */
public final class ConsentFormErrorListener implements ConsentErrorCallback {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ConsentFormErrorListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(Object error) {
        // The dialog may never have been created, so the dismiss is guarded by a null check.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        Log.w("LauncherSettings", "Consent update failed: " + error);
    }
}
