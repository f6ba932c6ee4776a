/*
 * Holds an InputStream together with its ResponseConfig in two final fields set by the
 * constructor.
 */
package unnamed;

import java.io.InputStream;

public final class StreamResponse {

    public final InputStream stream;
    public final ResponseConfig config;

    public StreamResponse(InputStream stream, ResponseConfig config) {
        this.stream = stream;
        this.config = config;
    }
}
