package unnamed;

/**
 * What the home dock reports its gestures and icon requests to (the launcher's LauncherActions).
 */
public interface DockGestureTarget {
}
