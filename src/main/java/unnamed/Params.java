/*
 * A mutable map that starts empty; callers fill values directly, and HashMap accepts null keys and
 * values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Named values put together for a request; TypedHolder kind 12 keeps a read-only copy of them. */
public final class Params {
    public final Map<String, Object> values = new HashMap<>();
}
