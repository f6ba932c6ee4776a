/*
 * A single notification with no arguments, so it can be given as a lambda.
 */
package unnamed;

/** Told that fetched weather was saved with its update time (SyncTask kind 21). */
public interface WeatherSaveCallback {
    void onSaved();
}
