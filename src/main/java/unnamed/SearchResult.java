/*
 * A single-value enum; it has no failure constant.
 */
package unnamed;

/** Outcome of SearchProvider.startSearch: SUCCESS once the search has been started. */
public enum SearchResult {
    SUCCESS
}
