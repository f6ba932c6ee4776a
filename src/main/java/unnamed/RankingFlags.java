/*
 * An immutable pair of switches for duplicate matching, read through plain accessors, so a whole
 * set can be replaced at once instead of being changed field by field.
 */
package unnamed;

/** How the ranking queue matches duplicates: by secondary key, and whether duplicates are kept. */
public final class RankingFlags {
    public final boolean useSecondaryKey;
    public final boolean keepDuplicates;

    public RankingFlags(boolean useSecondaryKey, boolean keepDuplicates) {
        this.useSecondaryKey = useSecondaryKey;
        this.keepDuplicates = keepDuplicates;
    }

    public boolean useSecondaryKey() {
        return useSecondaryKey;
    }

    public boolean keepDuplicates() {
        return keepDuplicates;
    }
}
