/*
 * An immutable bundle of what the overlay service needs to place a window, with every field set
 * once in the constructor.
 */
package unnamed;

import android.os.IBinder;

/** Where and how the overlay service shows an overlay: host window, ad field, gravity, margin, width, app id. */
public final class OverlayParams {
    /**
     * The token of the host window the overlay belongs to.
     */
    public final IBinder windowToken;
    public final String adField;
    public final int layoutGravity;
    public final float layoutVerticalMargin;
    /**
     * Width of the overlay window in pixels.
     */
    public final int windowWidthPx;
    public final String appId;

    public OverlayParams(IBinder windowToken, String adField, int layoutGravity, float layoutVerticalMargin, int windowWidthPx, String appId) {
        this.windowToken = windowToken;
        this.adField = adField;
        this.layoutGravity = layoutGravity;
        this.layoutVerticalMargin = layoutVerticalMargin;
        this.windowWidthPx = windowWidthPx;
        this.appId = appId;
    }
}
