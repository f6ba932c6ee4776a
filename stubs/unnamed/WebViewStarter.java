package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's web view starter (no ads SDK in this build): there is no ads
 * web view to start, so start only logs that.
 */
public final class WebViewStarter {

    public void start(Context context, Object params) {
        Log.d("Ads", "No ads web view in this build; not started for " + context.getPackageName());
    }
}
