package unnamed;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's AdView (banner); see AdBannerBase: it never shows an ad.
 */
public class AdBannerView extends AdBannerBase {
    public AdBannerView(Context context) {
        super(context);
    }
}
