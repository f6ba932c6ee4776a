/*
 * Single no-argument callback with no result, invoked once the exit transition ends.
 */
package unnamed;

/** Told when a view's exit transition in a ViewTransitionHost has ended (DispatchRunnable5 kind 2). */
public interface ViewTransitionCallback {
    void finish();
}
