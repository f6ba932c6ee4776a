/*
 * Drives a hover bob from a ValueAnimator. Each frame maps the animated fraction to one full sine
 * cycle and moves the tile up and down by up to 3 dp. The tile is reset to its resting offset
 * whenever the drag controller's hoveredTile is a different tile.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Bobs the folder tile a drag hovers up and down around its resting translationY, one cycle per
 * repeat of the hover animation (SwitchRunnable kind 27); a tile no longer hovered is put back.
 */
public final class HoverUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /** Height of the bob, in dp. */
    public static final float AMPLITUDE_DP = 3.0f;

    public final DragController2 dragController;
    public final FolderTileView tile;
    public final float restingTranslationY;

    public HoverUpdateListener(DragController2 dragController, FolderTileView tile, float restingTranslationY) {
        this.dragController = dragController;
        this.tile = tile;
        this.restingTranslationY = restingTranslationY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Checked on every frame, so the tile snaps back on the first frame after the hover moves
        // on, even while the animator keeps running.
        if (dragController.hoveredTile != tile) {
            tile.setTranslationY(restingTranslationY);
            return;
        }
        // Converts dp to px; for example, 3 dp at density 2 gives 6 px.
        float amplitude = AMPLITUDE_DP * tile.getResources().getDisplayMetrics().density;
        double phase = animation.getAnimatedFraction() * 2.0 * Math.PI;
        // Subtracting moves the tile up first: fraction 0.25 gives sin 1, so y is the resting
        // value minus 6 px, and 0.75 gives the resting value plus 6 px.
        tile.setTranslationY(restingTranslationY - amplitude * (float) Math.sin(phase));
    }
}
