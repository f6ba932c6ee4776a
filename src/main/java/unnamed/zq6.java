/*
 * Holds the diff result fields and a helper that takes a postponed move half out of a collection,
 * shifting the halves iterated after it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * The result of the notification list diff: old size a, new size b, c when moves are detected,
 * and d the status of each new position.
 */
public final class zq6 {
    public int a;
    public int b;
    public boolean c;
    public int[] d;

    /**
     * Takes out the waiting move half for position pos of the given kind, or null. The halves
     * queued after it shift by one, as the removal or insertion now dispatched moves them.
     */
    public static w21 a(Collection<w21> postponed, int pos, boolean removal) {
        w21 found = null;
        Iterator<w21> iterator = postponed.iterator();
        while (iterator.hasNext()) {
            w21 update = iterator.next();
            if (update.a == pos && update.c == removal) {
                found = update;
                iterator.remove();
                break;
            }
        }
        // The iterator resumes after the match, so only later halves shift; with no match it is
        // already exhausted and nothing changes. Example: b values 4, 7, 9, the first taken by a
        // removal, leave 6 and 8.
        while (iterator.hasNext()) {
            w21 update = iterator.next();
            if (removal) {
                update.b--;
            } else {
                update.b++;
            }
        }
        return found;
    }
}
