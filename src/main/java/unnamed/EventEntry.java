/*
 * Immutable token wrapping the Event of one started work item.
 */
package unnamed;

/** The token that a started piece of work (id) is held under until it stops. */
public final class EventEntry {
    public final Event id;

    public EventEntry(Event id) {
        this.id = id;
    }
}
