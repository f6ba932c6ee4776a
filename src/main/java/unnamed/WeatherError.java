/*
 * Two causes of a failed refresh; neither carries any detail.
 */
package unnamed;

/** Why the last weather refresh left no new snapshot. */
public enum WeatherError {
    NO_LOCATION_FIX,
    UNAVAILABLE
}
