/*
 * One static ConcurrentHashMap from key to answer string, shared process-wide.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** In-memory copy of the last config-service answers, by key, for this process. */
public class ConfigCache {
    public static final ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<>();
}
