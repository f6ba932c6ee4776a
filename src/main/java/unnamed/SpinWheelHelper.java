package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.roshan.apps.neon.R;

/**
 * The daily spin wheel (settings row tv_spin_wheel): the spin's result comes from the rewards
 * server and is shown in a dialog.
 */
public final class SpinWheelHelper {

    public static void open(Activity activity) {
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
