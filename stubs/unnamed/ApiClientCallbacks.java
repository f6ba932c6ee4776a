package unnamed;

import android.util.Log;

import java.util.Set;

/** Stand-in for the sign-in callbacks of a Play services API client: keeps the accessor and scopes, records failures. */
public final class ApiClientCallbacks {
    public final RemoteServiceClient q;
    public IAccountAccessor r;
    public Set s;
    public boolean o;
    public ConnectionResult lastFailure;

    public ApiClientCallbacks(RemoteServiceClient client) {
        this.q = client;
    }

    public void onSignInFailed(ConnectionResult result) {
        this.lastFailure = result;
        Log.w("GoogleApiManager", "Sign-in failed: " + result);
    }
}
