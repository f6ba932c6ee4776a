/*
 * Both fields start null and may be assigned directly; the getters return whatever is stored.
 */
package unnamed;

import okio.Sink;
import okio.Source;

/** The two byte streams of a socket: sink writes to it, source reads from it. */
public final class SocketStreams {
    public Sink sink;
    public Source source;

    public Sink sink() {
        return sink;
    }

    public Source source() {
        return source;
    }
}
