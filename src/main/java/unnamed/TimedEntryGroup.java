/*
 * An immutable bundle of an entry list with a start time and a duration. The list is stored by
 * reference, so later changes made through it show here.
 */
package unnamed;

import java.util.ArrayList;

/** The entries shown from startTime for duration (AppOrderStore.forEachGroup). */
public final class TimedEntryGroup {
    public final ArrayList<Object> entries;
    public final long startTime;
    public final long duration;

    public TimedEntryGroup(ArrayList<Object> entries, long startTime, long duration) {
        this.entries = entries;
        this.startTime = startTime;
        this.duration = duration;
    }
}
