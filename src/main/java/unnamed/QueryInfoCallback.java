/*
 * Declares the single failure hook of a query-info request, which receives a text reason.
 */
package unnamed;

/**
 * Told the outcome of a query-info request (MultiRoleHolder.loadAds ->
 * ImageRequestHandler.fetchQueryInfo): onError gets the reason it failed.
 */
public abstract class QueryInfoCallback {
    public abstract void onError(String message);
}
