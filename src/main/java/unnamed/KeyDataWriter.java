/*
 * A single callback taking a session id, its key map and an internal flag.
 */
package unnamed;

import java.util.Map;

/** Persists the custom keys of a session. */
public interface KeyDataWriter {
    void write(String sessionId, Map keys, boolean internal);
}
