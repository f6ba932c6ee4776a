/*
 * Static fields only, with no locking, so every caller reads and writes the same shared counters.
 */
package unnamed;

/**
 * The spin wheel's daily counters: whether a spin is under way, how many spins were used, and when
 * the count was last reset (TypedHolder2 resets them when an extra spin is granted).
 */
public final class PlaybackController {
    public static boolean active;
    public static int count;
    public static long resetTime;
}
