/*
 * A volatile reference to the flags in force, so each reader gets one consistent snapshot.
 */
package unnamed;

/** The ranking flags in force; current() reads them. */
public final class RankingSettings {
    /**
     * Both switches start off.
     */
    public volatile RankingFlags flags = new RankingFlags(false, false);

    public RankingFlags current() {
        return flags;
    }
}
