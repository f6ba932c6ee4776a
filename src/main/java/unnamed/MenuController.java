/*
 * Two mutable flags: long press starts enabled and not blocked.
 */
package unnamed;

/**
 * Whether a long press on the home may open edit mode (LauncherGestureListener2): allowed, and not
 * held back for the moment.
 */
public final class MenuController {
    public boolean longPressEnabled = true;
    public boolean longPressBlocked;
}
