/*
 * Holds one entry's two keys, which are fixed at construction, and the mutable scoring counters
 * that a ranking queue fills in; lock is a dedicated monitor object for that work.
 */
package unnamed;

/** An entry of TaggedHolder's ad ranking queue; its score is worked out under lock when it is enqueued. */
public final class RankedItem {
    public final Object lock = new Object();
    public final String primaryKey;
    public final String secondaryKey;
    public int sequence;
    public int count;
    public int baseScore;
    public boolean useBaseScore;
    public int countWeight;
    public int bestScore;

    public RankedItem(String primaryKey, String secondaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }
}
