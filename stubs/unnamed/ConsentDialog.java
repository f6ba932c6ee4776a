package unnamed;

import android.app.Activity;

/**
 * Stand-in for the user-messaging (consent) SDK's consent form. There is no consent service
 * here, so showing it shows nothing and reports the form closed without an error.
 */
public final class ConsentDialog {
    public void show(Activity activity, FormDismissListener listener) {
        listener.onFormDismissed(null);
    }
}
