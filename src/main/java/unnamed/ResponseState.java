/*
 * Keeps a map of signal values behind synchronized methods. apply merges a set of extras in, with
 * later keys overwriting earlier ones, and snapshot hands out a separate copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Signal values shared by a native ad loader and its request builder: extras applied by one are
 * seen by the other (JsonParser2 kind 5).
 */
public final class ResponseState {
    public final Map<String, Object> values = new HashMap<>();

    public synchronized void apply(RequestExtras extras) {
        values.putAll(extras.values);
    }

    /** A copy of the values applied so far. */
    public synchronized Map<String, Object> snapshot() {
        return new HashMap<>(values);
    }
}
