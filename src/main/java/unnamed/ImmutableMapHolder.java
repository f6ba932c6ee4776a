/*
 * Holds entries as a read-only view of the given insertion-ordered map, so iteration keeps the
 * caller's order.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ImmutableMapHolder implements MapHolderBase {
    public final Map entries;

    public ImmutableMapHolder(LinkedHashMap linkedHashMap) {
        this.entries = Collections.unmodifiableMap(linkedHashMap);
    }
}
