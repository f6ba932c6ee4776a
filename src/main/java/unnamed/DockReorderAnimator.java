/*
 * Plays the slide of dock children after their order changed, using their old left edges stored
 * per view. It runs as a pre-draw listener, so layout has already placed each child at its new
 * spot by the time it runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.mh.xiaomilauncher.dock.HomeDock;

import java.util.IdentityHashMap;

/**
 * Animates a dock reorder (DispatchRunnable kind 24, kind 0 here): before the next draw, each
 * child starts where it stood before the move (its old left from the map) and slides to its new
 * place. Runs once, then removes itself.
 */
public final class DockReorderAnimator implements ViewTreeObserver.OnPreDrawListener {
    public final HomeDock dock;
    /**
     * Maps each child view, by identity, to its left position as a Float taken before the move.
     */
    public final IdentityHashMap oldPositions;
    public final byte kind;

    public DockReorderAnimator(HomeDock dock, IdentityHashMap oldPositions, byte kind) {
        this.dock = dock;
        this.oldPositions = oldPositions;
        this.kind = kind;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
            default: {
                HomeDock dock = this.dock;
                // Removed first, so only the first frame after the move does this work.
                dock.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int index = 0; index < dock.getChildCount(); index++) {
                    View child = dock.getChildAt(index);
                    Float oldLeft = (Float) this.oldPositions.get(child);
                    // Children missing from the map stay where layout put them.
                    if (oldLeft == null) {
                        continue;
                    }
                    // For example, a child that was at left 300 and now sits at 100 gets a delta
                    // of 200. It is drawn 200 px to the right, then slides back to zero
                    // translation over 200 ms.
                    float delta = oldLeft - child.getLeft();
                    if (delta != 0.0f) {
                        child.setTranslationX(delta);
                        child.animate().translationX(0.0f).setDuration(200L).setInterpolator(Interpolators.STANDARD).start();
                    }
                }
                // Returning true lets this frame draw, already showing the offset positions.
                return true;
            }
        }
    }
}
