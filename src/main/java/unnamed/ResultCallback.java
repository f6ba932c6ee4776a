/*
 * A two-way callback for an ad service call, with one method for report data and one for the
 * error.
 */
package unnamed;

/**
 * Told the outcome of an ad service request (RemoteService, UrlBatchLoader): the data of a report,
 * or the error that stopped it.
 */
public interface ResultCallback {
    void handleAttributionReport(Object data);

    void onError(Throwable error);
}
