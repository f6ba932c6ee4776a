/*
 * Handles the success and error replies of a rewards request whose action is "claim" or "check",
 * updating shared static fields on AdvertisingIdManager and the spin view. Both callbacks first
 * drop the reply unless the manager's current state is the very view instance this callback was
 * built with, so replies for a replaced view change nothing. A failure clears lastRequestTime and
 * shows a retry countdown. A success records the request time, spin status and next-spin delay,
 * then sets the view according to the action.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.roshan.apps.neon.R;

import org.json.JSONObject;

public final class RewardsCallback implements Response.Listener, Response.ErrorListener {
    public final String action;
    public final Context context;
    public final AdvertisingIdState spinView;

    public RewardsCallback(AdvertisingIdState spinView, Context context, String action) {
        this.spinView = spinView;
        this.action = action;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AdvertisingIdState spinView = this.spinView;
        // This is an identity comparison, not equals, so a reply for an older view returns before
        // it touches any shared state.
        if (AdvertisingIdManager.getState() != spinView) {
            return;
        }
        // Cleared before the released or paused check, so the timestamp resets even when no UI is
        // updated.
        AdvertisingIdManager.lastRequestTime = 0L;
        if (spinView.released || spinView.paused) {
            return;
        }
        Context context = this.context;
        // Only a claim shows a toast; a failed check just shows the countdown.
        if ("claim".equals(this.action)) {
            ToastUtil.makeText(context, R.string.failed_to_get_reward_info, 0).show();
        }
        // The countdown uses the locally computed retry delay, since an error carries no server
        // value.
        int retryDelay = AdvertisingIdManager.computeRetryDelay();
        spinView.setSpinEnabled(false);
        spinView.setStatusText(context.getString(R.string.next_spin_in, new Object[]{AdvertisingIdManager.formatTimeLeft(context, retryDelay)}));
        // The button is shown only if the view is not paused at this point.
        if (spinView.paused) {
            return;
        }
        spinView.setButtonVisible(true);
    }

    @Override
    public void onResponse(Object obj) {
        Context context = this.context;
        JSONObject jSONObject = (JSONObject) obj;
        AdvertisingIdState spinView = this.spinView;
        if (AdvertisingIdManager.getState() != spinView) {
            return;
        }
        String str = this.action;
        try {
            if (spinView.released || spinView.paused) {
                return;
            }
            // getBoolean and getJSONObject throw when a key is missing or has the wrong type,
            // which sends the reply to the catch block below.
            if (jSONObject.getBoolean("success")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                // Read only so that a missing field is treated as an error
                jSONObject2.getBoolean("can_spin");
                boolean z2 = jSONObject2.getBoolean("has_spun_today");
                // A missing seconds_until_next reads as 0.
                int optInt = jSONObject2.optInt("seconds_until_next", 0);
                AdvertisingIdManager.lastRequestTime = System.currentTimeMillis();
                // A successful claim always counts as spun, whatever has_spun_today says.
                AdvertisingIdManager.hasSpun = "claim".equals(str) || z2;
                AdvertisingIdManager.secondsUntilNext = optInt;
                // Example: a check with has_spun_today true and seconds_until_next 3600 stores the
                // current time and 3600 as the last claim, just as a claim would.
                if ("claim".equals(str) || ("check".equals(str) && z2)) {
                    AdvertisingIdManager.lastClaimTime = System.currentTimeMillis();
                    AdvertisingIdManager.lastClaimSeconds = optInt;
                }
                // Actions other than check and claim update only the shared fields and leave the
                // view unchanged.
                if (!"check".equals(str)) {
                    if ("claim".equals(str)) {
                        spinView.setSpinEnabled(false);
                        spinView.setStatusText(context.getString(R.string.next_spin_in, new Object[]{AdvertisingIdManager.formatTimeLeft(context, optInt)}));
                        if (spinView.paused) {
                            return;
                        }
                        spinView.setButtonVisible(true);
                        return;
                    }
                    return;
                }
                // For a check, hasSpun was just set to has_spun_today, so both terms hold the same
                // value.
                if (AdvertisingIdManager.hasSpun || z2) {
                    spinView.setSpinEnabled(false);
                    spinView.setStatusText(context.getString(R.string.next_spin_in, new Object[]{AdvertisingIdManager.formatTimeLeft(context, optInt)}));
                    if (spinView.paused) {
                        return;
                    }
                    spinView.setButtonVisible(true);
                    return;
                }
                // Example: a check with has_spun_today false enables spinning, shows the
                // one-spin-left text and hides the button.
                spinView.setSpinEnabled(true);
                spinView.setStatusText(context.getString(R.string.one_spin_left));
                spinView.setButtonVisible(false);
                return;
            }
            // A reply with success false follows the same path as a network error.
            AdvertisingIdManager.lastRequestTime = 0L;
            if ("claim".equals(str)) {
                ToastUtil.makeText(context, R.string.failed_to_get_reward_info, 0).show();
            }
            int retryDelay = AdvertisingIdManager.computeRetryDelay();
            spinView.setSpinEnabled(false);
            spinView.setStatusText(context.getString(R.string.next_spin_in, new Object[]{AdvertisingIdManager.formatTimeLeft(context, retryDelay)}));
            if (spinView.paused) {
                return;
            }
            spinView.setButtonVisible(true);
        } catch (Exception e) {
            // Any exception thrown while parsing, including one for a missing field, ends here.
            // This path shows no toast, even for a claim.
            AdvertisingIdManager.lastRequestTime = 0L;
            Logger2.logException("RewardsHelper", e);
            int retryDelay = AdvertisingIdManager.computeRetryDelay();
            spinView.setSpinEnabled(false);
            spinView.setStatusText(context.getString(R.string.next_spin_in, new Object[]{AdvertisingIdManager.formatTimeLeft(context, retryDelay)}));
            if (spinView.paused) {
                return;
            }
            spinView.setButtonVisible(true);
        }
    }
}
