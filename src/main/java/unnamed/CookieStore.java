package unnamed;

import android.util.Log;
import android.webkit.CookieManager;

/** Access to the WebView cookie manager, which is missing when no WebView is installed. */
public final class CookieStore {
    /** The cookie manager, or null when WebView cannot be loaded. */
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable t) {
            Log.w("CookieStore", "WebView cookie manager unavailable", t);
            return null;
        }
    }
}
