/*
 * Adapts an already open buffered source to OkHttp's ResponseBody. It reports the type and length
 * given at construction and never reads them from the stream.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/** A response body read from a stream, with the Content-Type header and length the response gave. */
public final class StreamResponseBody extends ResponseBody {
    public final String contentTypeString;
    public final long contentLength;
    public final BufferedSource source;

    public StreamResponseBody(String contentTypeString, long contentLength, BufferedSource source) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        // The type is parsed on each call. A null header gives a null type, and MediaType.parse
        // also returns null for a malformed string.
        return contentTypeString != null ? MediaType.parse(contentTypeString) : null;
    }

    @Override
    public long contentLength() {
        // The stored length is passed through unchanged; OkHttp treats -1 as an unknown length.
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
