/*
 * An AdSize subtype whose only addition is the request type it was built with.
 */
package unnamed;

/** The size of a native ad load, carrying the request type it is built with (JsonParser2.loadNativeAd). */
public final class NativeAdSize extends AdSize {
    public final int requestType;

    public NativeAdSize(int requestType) {
        this.requestType = requestType;
    }
}
