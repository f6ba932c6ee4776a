/*
 * Success callback for the consent update: dismisses the loading dialog when present, then shows
 * the activity's consent form with a new FormDismissListener.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * The consent row's update finished: the loading dialog goes, and a consent form, when one is
 * loaded, is shown.
 */
public final class ConsentUpdateSuccessListener implements ConsentUpdateCallback {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ConsentUpdateSuccessListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        LauncherSettingsActivity activity = this.activity;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // Skipped when no form is loaded or the activity is finishing, since a finishing activity
        // has no window for the form.
        if (activity.consentForm != null && !activity.isFinishing()) {
            activity.consentForm.show(activity, new FormDismissListener(null, (byte) 0));
        }
    }
}
