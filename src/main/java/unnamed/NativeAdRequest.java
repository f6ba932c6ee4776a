/*
 * An immutable value holding the app id, a test flag and two tracking strings;
 * NativeRequestBuilder passes it unchanged into the request parameters.
 */
package unnamed;

/** What an app asks of one native ad load (JsonParser2.loadNativeAd). */
public final class NativeAdRequest {
    public final String appId;
    public final boolean testMode;
    public final String trackingId;
    public final String trackingLabel;

    public NativeAdRequest(String appId, boolean testMode, String trackingId, String trackingLabel) {
        this.appId = appId;
        this.testMode = testMode;
        this.trackingId = trackingId;
        this.trackingLabel = trackingLabel;
    }
}
