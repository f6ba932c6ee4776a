package unnamed;

import android.os.RemoteException;

/**
 * Stand-in for the mobile ads SDK's query-info generator (no ads SDK in this build): every
 * request reports to its callback that no query info could be made.
 */
public final class QueryInfoGenerator {
    public final android.content.Context context;

    public QueryInfoGenerator(android.content.Context context) {
        this.context = context;
    }

    /**
     * Always fails, unlike the ads SDK, which generates query info.
     */
    public void generate(Signal signal, AdRequestInfo info, QueryCallback callback) throws RemoteException {
        callback.onFailure("Ads SDK not available");
    }
}
