/*
 * Record of an event's session, time in whole seconds and custom keys; EventRecorder names its
 * file after sessionId and prints every customKeys entry, so neither may be null.
 */
package unnamed;

import java.util.Map;

/** What is known of a recorded event: its session, its time in seconds, its custom keys. */
public final class EventInfo {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map customKeys;

    public EventInfo(String sessionId, long timestampSeconds, Map customKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.customKeys = customKeys;
    }
}
