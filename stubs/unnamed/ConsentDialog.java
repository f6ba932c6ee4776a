package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the user-messaging (consent) SDK's consent form. There is no consent service
 * here, so showing it shows nothing and reports the form closed without an error.
 */
public final class ConsentDialog {
    /** Loads the form: with no consent service the (empty) form is there at once. */
    public static void load(Context context, ConsentFormListener onLoaded, ConsentErrorCallback onError) {
        onLoaded.onFormLoaded(new ConsentDialog());
    }

    public void show(Activity activity, FormDismissListener listener) {
        listener.onFormDismissed(null);
    }
}
