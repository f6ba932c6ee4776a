/*
 * Lets callers look up a DbConnection by string key and ask whether lookups are ready.
 */
package unnamed;

public interface EntryLookup {
    DbConnection findEntry(String key);

    boolean isReady();
}
