/*
 * Success callback that passes the ConsentManager captured at construction to
 * ConsentResultCallback.onResult.
 */
package unnamed;

/**
 * After the consent state was updated, hands the consent information to the callback.
 */
public final class ConsentUpdateListener implements ConsentUpdateCallback {
    public final ConsentResultCallback callback;
    public final ConsentManager manager;
    public final byte kind;

    public ConsentUpdateListener(ConsentResultCallback callback, ConsentManager manager, byte kind) {
        this.callback = callback;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The manager is the one given at construction, not fetched again when the update
        // succeeds.
        this.callback.onResult(this.manager);
    }
}
