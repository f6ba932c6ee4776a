/*
 * Single callback receiving the holder whose menu changed mode.
 */
package unnamed;

/** Told when a menu switches between its action-bar and overflow presentation. */
public interface ActionModeCallback {
    void onMenuModeChange(ActionModeCallbackHolder menu);
}
