/*
 * Reacts to two callbacks for the main activity. A loaded consent form is shown only when the
 * consent status is 2. A purchase result with response code 0 marks ads as removed, saves that
 * flag and runs a follow-up task on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class AdRemovalListener implements PurchaseAckListener, ConsentFormListener {

    public final MainActivity activity;

    public AdRemovalListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onFormLoaded(ConsentDialog consentDialog) {
        final MainActivity mainActivity = activity;
        if (mainActivity.consentInfo.getStatus() == 2) {
            consentDialog.show(mainActivity, new FormDismissListener(this, (byte) 1));
        }
    }

    @Override public void onAdStatus(BillingOutcome outcome) {
        // Only code 0 changes anything; any other outcome leaves both the static flag and the
        // stored preference as they were.
        if (outcome.responseCode == 0) {
            MainActivity.isAdRemoved = true;

            // Mode 0 preferences are private to the activity; apply writes in the background,
            // while the static field already holds the new value.
            SharedPreferences.Editor editor = this.activity.getPreferences(0).edit();
            editor.putBoolean("isAdRemoved", MainActivity.isAdRemoved);
            editor.apply();

            // runOnUiThread moves the follow-up to the main thread, whichever thread delivered the
            // result.
            this.activity.runOnUiThread(new BackgroundTask3(this, (byte) 25));
        }
    }
}
