/*
 * Exchange codec contract: reads the response headers into a builder, then opens the body source
 * and reports its stated length, with access to the connection carrier and the raw socket streams.
 */
package unnamed;

import java.io.IOException;

import okio.Source;

/** Encodes requests and decodes responses of an exchange over a connection. */
public interface HttpCodec {
    ConnectionCarrier getCarrier();

    long reportedContentLength(HttpCall response) throws IOException;

    Source openResponseBodySource(HttpCall response) throws IOException;

    ResponseBuilder readResponseHeaders() throws IOException;

    SocketStreams socketStreams();
}
