/*
 * A single method that switches the animator's running state on or off.
 */
package unnamed;

/** An animator DispatchRunnable kind 10 starts by setting it running. */
public interface ViewAnimator2 {
    void setRunning(boolean running);
}
