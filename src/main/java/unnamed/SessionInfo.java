/*
 * An immutable holder of a session id. getDefaultInstance returns the same shared object on every
 * call, so it can be compared by identity.
 */
package unnamed;

/** A crash-report session: its id (DispatchTask2 persists events under it). */
public final class SessionInfo {
    // The empty message, as a protobuf default instance (ConfigMessage3.getSessionInfo when unset).
    private static final SessionInfo DEFAULT_INSTANCE = new SessionInfo("");
    public final String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public static SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
