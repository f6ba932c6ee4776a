/*
 * A static helper that moves a view to its animation start values before the animator runs.
 */
package unnamed;

import android.view.View;

/** Sets up a view for its placement animation (DispatchRunnable8 kind 3 starts the animator after). */
public final class PlacementAnimator {
    private PlacementAnimator() {
    }

    /** Puts the view at the spec's start offset and alpha and shows it. */
    public static void prepare(View view, PlacementSpec spec, PlacementResult result) {
        view.setTranslationX(spec.startX);
        view.setTranslationY(spec.startY);
        view.setAlpha(spec.startAlpha);
        // Made visible last, so the view first appears already at the start offset and alpha.
        view.setVisibility(View.VISIBLE);
    }
}
