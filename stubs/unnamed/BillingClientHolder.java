package unnamed;

import android.util.Log;

/** Stand-in for the billing client's result logger (no billing service here): results are written to the log. */
public final class BillingClientHolder {
    public void logResult(int reason, byte connectionType, BillingOutcome result) {
        Log.d("BillingClient", "reason " + reason + ", connection " + connectionType + ": "
                + result.responseCode + " " + result.debugMessage);
    }
}
