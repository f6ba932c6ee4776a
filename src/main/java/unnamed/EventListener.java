/*
 * Callback told when a scheduled work item finishes and whether to reschedule it.
 */
package unnamed;

/** Told that the work named by event has run, and whether it must be scheduled again. */
public interface EventListener {
    void dispatch(Event event, boolean needsReschedule);
}
