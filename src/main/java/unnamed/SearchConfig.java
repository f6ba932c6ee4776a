/*
 * log is shared by all instances, while searchPackage belongs to each and starts null.
 */
package unnamed;

/** Settings of the search role; log is the shared search log. */
public final class SearchConfig {
    public static final SearchLog log = new SearchLog("Search");

    /** Package whose activity answers searches; null lets the system choose. */
    public String searchPackage;
}
