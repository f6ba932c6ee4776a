/*
 * log writes, at FINE level, the queue name, the message padded to 22 characters and the task
 * name; formatDuration picks a unit by magnitude.
 */
package unnamed;

import java.util.Locale;
import java.util.logging.Logger;

/** Log lines of background task runs. */
public final class TaskLogs {
    public static void log(Logger logger, TaskRecord task, QueueOwner queue, String message) {
        logger.fine(queue.name + " " + String.format(Locale.US, "%-22s", message) + ": " + task.name);
    }

    /** A duration in nanoseconds as microseconds, milliseconds or seconds, whichever reads best. */
    public static String formatDuration(long nanos) {
        // Each unit rounds half away from zero, because Java division truncates toward zero:
        // positive values add half a unit before dividing and negative ones subtract it. Example:
        // 1499500 ns gives (1499500 + 500000) / 1000000 = 1 ms, and 999500 ns already falls in the
        // ms branch as 1 ms. The trailing space after "s" keeps every unit two characters wide.
        if (nanos <= -999500000L) {
            return ((nanos - 500000000L) / 1000000000L) + " s ";
        } else if (nanos <= -999500L) {
            return ((nanos - 500000L) / 1000000L) + " ms";
        } else if (nanos <= 0L) {
            return ((nanos - 500L) / 1000L) + " µs";
        } else if (nanos < 999500L) {
            return ((nanos + 500L) / 1000L) + " µs";
        } else if (nanos < 999500000L) {
            return ((nanos + 500000L) / 1000000L) + " ms";
        }
        return ((nanos + 500000000L) / 1000000000L) + " s ";
    }
}
