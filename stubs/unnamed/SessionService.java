package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's JavaScript session service (ad measurement, no SDK in this build):
 * sessions started by the page's messages are kept by id until they finish.
 */
public final class SessionService {
    public final Map<String, AdSession> sessions = new HashMap<>();

    public void startSession(String sessionId) {
        sessions.put(sessionId, new AdSession(sessionId));
    }
}
