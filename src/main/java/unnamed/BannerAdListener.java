/*
 * Toggles a banner container from ad load results: VISIBLE on success, GONE on failure so it takes
 * no layout space. kind is stored but does not change what either callback does.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a banner's container once an ad loaded and hides it when none could be loaded; kind tells
 * the screens apart (0 file explorer, 2 launcher settings).
 */
public final class BannerAdListener {
    public final ViewGroup container;
    public final byte kind;

    public BannerAdListener(ViewGroup container, byte kind) {
        this.container = container;
        this.kind = kind;
    }

    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    public void onAdFailedToLoad(int errorCode) {
        container.setVisibility(View.GONE);
    }
}
