/*
 * An immutable holder of one FolderWindow reference, set once in the constructor.
 */
package unnamed;

/** The folder window waiting to be opened from a rect once laid out (SwitchRunnable kind 28). */
public final class PreDrawListener {
    public final FolderWindow host;

    public PreDrawListener(FolderWindow host) {
        this.host = host;
    }
}
