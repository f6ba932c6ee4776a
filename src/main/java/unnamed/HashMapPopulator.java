/*
 * Callback contract for code that fills a map supplied by the caller.
 */
package unnamed;

import java.util.HashMap;

public interface HashMapPopulator {
    void populate(final HashMap map);
}
