/*
 * An immutable record of one event: the node id, its capture session id, the event type, and the
 * view structure object.
 */
package unnamed;

/** A content capture event: the view of a semantics node id appeared or disappeared in a session. */
public final class ViewAppearEvent {
    public final int id;
    public final long sessionId;
    public final ViewEventType type;
    public final Object structure;

    public ViewAppearEvent(int id, long sessionId, ViewEventType type, Object structure) {
        this.id = id;
        this.sessionId = sessionId;
        this.type = type;
        this.structure = structure;
    }
}
