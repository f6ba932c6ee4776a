/*
 * No result is passed to refresh, so the receiver reloads whatever it shows by itself.
 */
package unnamed;

/**
 * A callback run once a piece of launcher work has finished (an item saved, a widget added,
 * editing closed), so the screen that asked can refresh.
 */
public interface Closeable2 {
    void refresh();
}
