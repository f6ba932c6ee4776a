/*
 * Single-method callback carrying a move's result as a boolean.
 */
package unnamed;

/** Told on the main thread whether a home widget move was stored (WidgetMoveTask2). */
public interface WidgetMoveCallback {
    void onMoved(boolean moved);
}
