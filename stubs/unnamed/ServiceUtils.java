package unnamed;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's lookup of its service (no ads SDK in this build): no ads
 * service is present, so there is none to give.
 */
public final class ServiceUtils {
    public static AdService getAdService(Context context) {
        return null;
    }
}
