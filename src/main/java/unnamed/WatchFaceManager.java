/*
 * Static state shared by all placed faces, plus a helper that builds their spoken description.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the placed watch faces share: the time of the last user interaction on the home screen
 * (uptime ms; idle faces fade out after it), the faces to tell when the time settings change,
 * and the home screen that hosts them (null when none), which lets taps launch with an
 * animation.
 */
public final class WatchFaceManager {
    /**
     * volatile, so a read from any thread sees the latest written time.
     */
    public static volatile long lastInteraction;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while the list is being iterated,
     * without a lock.
     */
    public static final CopyOnWriteArrayList<Runnable> timeListeners = new CopyOnWriteArrayList<>();
    public static Object host;

    /** The spoken description of a face with that title. */
    public static String formatDescription(String title) {
        // Null and empty titles both give the plain "Watch face".
        return title == null || title.isEmpty() ? "Watch face" : "Watch face, " + title;
    }
}
