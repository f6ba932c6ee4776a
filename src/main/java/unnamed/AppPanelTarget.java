/*
 * Plain mutable state that loaders set and read; it does no work itself.
 */
package unnamed;

/**
 * A panel that loads its content for one position; pending stays set until the load for the
 * position it still shows has finished.
 */
public class AppPanelTarget {
    public int position;
    public boolean pending;
}
