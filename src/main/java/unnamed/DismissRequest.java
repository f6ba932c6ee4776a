/*
 * Immutable pair of the session token and app id that identify which overlay to remove.
 */
package unnamed;

/** Asks the overlay service to dismiss the overlay of a session (token) and app id. */
public final class DismissRequest {
    public final String sessionToken;
    public final String appId;

    public DismissRequest(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }
}
