/*
 * An interface only: it fixes the three lookups and leaves the storage of times and entries to
 * implementations.
 */
package unnamed;

import java.util.ArrayList;

/** Entries that change at event times: count() times, each timeAt(i), the entries from a time on. */
public interface TimedEntrySource {
    int count();

    long timeAt(int index);

    ArrayList<Object> entriesAt(long time);
}
