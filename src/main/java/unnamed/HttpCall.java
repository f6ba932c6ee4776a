/*
 * Minimal response view that gives body reading only its OkHttp Headers.
 */
package unnamed;

import okhttp3.Headers;

/** A response as the exchange reads its body: its headers. */
public final class HttpCall {
    public final Headers headers;

    public HttpCall(Headers headers) {
        this.headers = headers;
    }
}
