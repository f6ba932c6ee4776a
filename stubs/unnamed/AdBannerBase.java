package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the mobile ads SDK's banner view, which cannot be had here. There is no ad
 * network, so loading never fills: the listener is told the load failed and the view stays empty.
 */
public class AdBannerBase extends FrameLayout {
    // The SDK's "no fill" error code.
    public static final int ERROR_NO_FILL = 3;

    public String adUnitId;
    public AdSize adSize;
    public BannerAdListener adListener;

    public AdBannerBase(Context context) {
        super(context);
    }

    /**
     * The SDK's AdView throws IllegalStateException when the ad unit ID or ad size is set twice;
     * these setters just overwrite.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequestBuilder request) {
        // Reported after the caller has set its listener, as the SDK reports asynchronously.
        post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    public void release() {
        adListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
