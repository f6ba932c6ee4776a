/*
 * A one-method contract for something that reloads or redraws itself on request.
 */
package unnamed;

/** Something DispatchRunnable kind 28 refreshes. */
public interface RefreshTask {
    void refresh();
}
