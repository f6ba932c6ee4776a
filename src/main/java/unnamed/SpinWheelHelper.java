package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

import com.roshan.apps.neon.R;

/**
 * The daily spin wheel (settings row tv_spin_wheel): the spin's result comes from the rewards
 * server and is shown in a dialog.
 */
public final class SpinWheelHelper {

    public static void open(Activity activity) {
        // Today's state is asked of the rewards server (SyncTask 17, action "check"), keyed by the
        // advertising ID; without one, DispatchTask 1 says it is invalid. This build has no
        // advertising-ID library, so the device's ANDROID_ID stands in for it.
        AdvertisingIdState state = new AdvertisingIdState();
        AdvertisingIdManager.state = state;
        AdvertisingIdManager.lastRequestTime = System.currentTimeMillis();
        String advertisingId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (advertisingId == null || advertisingId.isEmpty()) {
            new DispatchTask(state, activity, (byte) 1).run();
        } else {
            new SyncTask(state, advertisingId, "check", activity, (byte) 17).run();
        }
        String reward = RewardsServerStandIn.requestSpin(activity.getPackageName());
        String message = reward == null
                ? activity.getString(R.string.no_spin_available)
                : activity.getString(R.string.spin_reward_won, reward);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.spin_wheel)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
