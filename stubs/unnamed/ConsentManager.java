package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the user-messaging (consent) SDK's consent information, which cannot be had here.
 * There is no consent service, so consent is never required: an update request succeeds at once
 * and the status stays "not required".
 */
public final class ConsentManager {
    // The SDK's consent status "not required".
    public static final int STATUS_NOT_REQUIRED = 1;
    public static ConsentManager instance;
    // The consent session; current holds the loaded form, and stays empty as no form is loaded here.
    public final Session session = new Session();

    public static final class Session {
        public final java.util.concurrent.atomic.AtomicReference<Object> current = new java.util.concurrent.atomic.AtomicReference<>();
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public int getStatus() {
        return STATUS_NOT_REQUIRED;
    }

    public void requestConsentUpdate(Activity activity, ConsentRequestParams params,
                                     ConsentUpdateCallback onSuccess, ConsentErrorCallback onError) {
        // Params and onError are ignored and no server is asked, unlike the UMP SDK; runOnUiThread
        // runs success inline when already on the UI thread.
        activity.runOnUiThread(onSuccess::onConsentInfoUpdateSuccess);
    }
}
