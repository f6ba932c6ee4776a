/*
 * One call: a query goes in and a SearchResult comes out.
 */
package unnamed;

/** Starts a search for a query (ImageRequestHandler kind built with a context and a package). */
public interface SearchProvider {
    SearchResult startSearch(String query);
}
