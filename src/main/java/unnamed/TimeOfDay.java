/*
 * Holds one immutable float minute count; key drops the fraction, so every value within the same
 * minute shares a key.
 */
package unnamed;

/**
 * The time of day a depth wallpaper is drawn for: minutes since midnight, with the seconds as a
 * fraction, so time-of-day weights change smoothly.
 */
public final class TimeOfDay {
    public final float minutes;

    public TimeOfDay(float minutes) {
        this.minutes = minutes;
    }

    /** Changes once a minute; frames and blends made for the same key look the same. */
    public final String key() {
        // The int cast truncates toward zero: 754.9 minutes (12:34:54) gives "754".
        return String.valueOf((int) minutes);
    }
}
