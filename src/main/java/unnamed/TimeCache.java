/*
 * A memo of parsed times shared across threads; get and put each lock on the instance.
 */
package unnamed;

import java.util.HashMap;

/**
 * The minute of the day of each "HH:mm" text already read (depth wallpaper versions), -1 for a
 * text that is not a time; get gives null for a text not read yet.
 */
public final class TimeCache {
    public final HashMap<String, Integer> minutes = new HashMap<>();

    public TimeCache() {
    }

    /**
     * Each call locks on its own, so two threads can both miss and both put the same text; the
     * later value simply replaces the earlier.
     */
    public synchronized Integer get(String when) {
        return minutes.get(when);
    }

    public synchronized void put(String when, int minuteOfDay) {
        minutes.put(when, minuteOfDay);
    }
}
