/*
 * Chooses between a billing override and the normal path when the override future completes. A
 * positive response code becomes a billing outcome that is logged on the client and delivered. A
 * null, zero or negative code, or a failed read, runs fallback instead.
 */
package unnamed;

import android.util.Log;

/**
 * Callback on the billing override future (DispatchRunnable3 kind 0, TaskDispatcher kind 0): a
 * positive override response code is logged and handed to resultConsumer, anything else runs the
 * normal path in fallback.
 */
public final class FutureCallbackHolder {
    public final Object client;
    public final byte connectionType;
    public final Object resultConsumer;
    public final Object fallback;

    public FutureCallbackHolder(Object client, byte connectionType, Object resultConsumer, Object fallback) {
        this.client = client;
        this.connectionType = connectionType;
        this.resultConsumer = resultConsumer;
        this.fallback = fallback;
    }

    public void onSuccess(Object value) {
        // Any value that is not an Integer throws ClassCastException here.
        Integer billingResponse = (Integer) value;
        if (billingResponse != null && billingResponse > 0) {
            // For example a value of 3 is logged with event code 93 and the connection type, then
            // handed to resultConsumer, and fallback does not run.
            BillingOutcome result = BillingOutcomes.create(billingResponse,
                    "Billing override value was set by a license tester.");
            ((BillingClientHolder) this.client).logResult(93, this.connectionType, result);
            ((ValueConsumer) this.resultConsumer).accept(result);
        } else {
            ((Runnable) this.fallback).run();
        }
    }

    public void onFailure(Throwable error) {
        // A failed read is logged as a warning and treated like no override.
        Log.w("BillingClient", "Billing override value could not be read", error);
        ((Runnable) this.fallback).run();
    }
}
