/*
 * A mutable, unsynchronized list of registered entries in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A group of registered entries (DispatchFunction kind 5 adds to entries). */
public final class EntryGroup {
    public final List<Object> entries = new ArrayList<>();
}
