/*
 * Single-method callback that takes the holder, not the activity itself.
 */
package unnamed;

/** Receives the home activity, wrapped in an ActivityInstanceHolder (TaskRunnable2 kind 21). */
public interface ActivityHolderCallback {
    void onActivity(ActivityInstanceHolder holder);
}
