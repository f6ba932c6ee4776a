/*
 * Receives the loaded consent form for a settings activity. onFormLoaded stores the form and
 * closes any loading dialog. It then shows the form with a kind 0 FormDismissListener, but only
 * when showNow is set and the activity is not finishing.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * The consent form of the launcher settings was loaded: it is kept in the activity for the
 * consent row, and shown at once when showNow.
 */
public final class SettingsCallback implements ConsentFormListener {
    public final LauncherSettingsActivity settingsActivity;
    public final boolean showNow;

    public SettingsCallback(LauncherSettingsActivity settingsActivity, boolean showNow) {
        this.settingsActivity = settingsActivity;
        this.showNow = showNow;
    }

    @Override
    public void onFormLoaded(ConsentDialog consentDialog) {
        LauncherSettingsActivity activity = this.settingsActivity;
        activity.consentForm = consentDialog;
        // The loading dialog is closed even when the form is not shown.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // The isFinishing check keeps the form from appearing on an activity that is closing.
        if (this.showNow && !activity.isFinishing()) {
            consentDialog.show(activity, new FormDismissListener(null, (byte) 0));
        }
    }
}
