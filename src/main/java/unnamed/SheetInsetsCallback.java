/*
 * Pairs a SheetInsets with a flag that decides whether the gesture inset is applied as well.
 */
package unnamed;

/** Applies window insets to a bottom sheet; handleGestureInsets also takes the gesture inset. */
public final class SheetInsetsCallback {
    public final SheetInsets behavior;
    public final boolean handleGestureInsets;

    public SheetInsetsCallback(SheetInsets behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }
}
