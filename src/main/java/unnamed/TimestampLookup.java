/*
 * Looks up a key's timestamp by running a QueryByTypeTask against the key-value store through
 * DatabaseUtils.execute and casting the result to Long.
 */
package unnamed;

public final class TimestampLookup {
    public final KeyValueStore entryDao;
    public final ValueCache timestampCache;

    public TimestampLookup(KeyValueStore entryDao) {
        this.entryDao = entryDao;
        this.timestampCache = new ValueCache((byte) 5);
    }

    public Long lookupTimestamp(String key) {
        return (Long) DatabaseUtils.execute(
                this.entryDao,
                true,
                false,
                new QueryByTypeTask(key, (byte) 14));
    }
}
