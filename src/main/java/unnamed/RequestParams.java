/*
 * The fixed result of building one native ad load: the request, its request type and its extras.
 */
package unnamed;

/** The built parameters of one native ad load (NativeRequestBuilder.build). */
public final class RequestParams {
    public final NativeAdRequest request;
    public final int requestType;
    public final RequestExtras extras;

    public RequestParams(NativeAdRequest request, int requestType, RequestExtras extras) {
        this.request = request;
        this.requestType = requestType;
        this.extras = extras;
    }
}
