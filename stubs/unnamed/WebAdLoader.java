package unnamed;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's ad loader of a web view request (no ads SDK in this build): no ad can be loaded, so
 * the listener is told the load failed.
 */
public final class WebAdLoader {

    public static void load(Context context, AdRequestBuilder request, Listener listener) {
        listener.onFailure("No ads SDK in this build");
    }
}
