/*
 * A no-argument callback that returns nothing and declares no checked exception.
 */
package unnamed;

/** Called to close what could not be shown (DispatchRunnable5 kind 0, when no action mode starts). */
public interface Closer {
    void close();
}
