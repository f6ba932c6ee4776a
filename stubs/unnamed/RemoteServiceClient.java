package unnamed;

import android.util.Log;

import java.util.Set;

/** Stand-in for a Play services API client: no service is reached; the request is logged. */
public final class RemoteServiceClient {
    public IAccountAccessor accessor;
    public Set scopes;
    // Told of a failed connection (MenuActionListener.handleCancel).
    public ConnectionFailureListener failureListener;

    public Set getScopes() {
        return scopes;
    }

    /**
     * Only stores and logs; Play services would send this request to its service.
     */
    public void getRemoteService(IAccountAccessor accessor, Set scopes) {
        this.accessor = accessor;
        this.scopes = scopes;
        Log.w("GoogleApiManager", "No Play services here: remote service not requested for " + scopes);
    }
}
