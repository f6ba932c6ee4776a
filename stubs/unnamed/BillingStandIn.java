package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Play billing client, which cannot be had here: no store answers, so no
 * product has a price, every purchase is refused and the user owns nothing (always unpaid).
 */
public final class BillingStandIn {

    /** The store price of a product, or null when the store does not answer. */
    public static String priceOf(String productId) {
        return null;
    }

    /** Starts the store's purchase flow; false when it could not start. */
    public static boolean launchPurchase(Activity activity, String productId, String planId) {
        return false;
    }

    /** The products the user owns. */
    public static List<String> ownedProducts(Context context) {
        return Collections.emptyList();
    }
}
