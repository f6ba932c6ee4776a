/*
 * Static animation curves, built once and shared, most of them cubic Bézier path interpolators. A
 * helper replays a list's layout animation. The helper's order matters: it sets the animation
 * first, then refreshes the adapter so the children are laid out again, then schedules the
 * animation for that pass.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The launcher's shared animation curves, and the list entry animation helper.
 */
public final class Interpolators {
    /** Speeds up, then slows down: most moves between two resting states. */
    public static final PathInterpolator STANDARD = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    /** Starts fast and slows down: views coming in. */
    public static final PathInterpolator ENTER = new PathInterpolator(0f, 0f, 0.2f, 1f);
    /** Starts slow and leaves fast: views going out. */
    public static final PathInterpolator EXIT = new PathInterpolator(0.4f, 0f, 1f, 1f);
    /**
     * A plain ease-out curve: no slow start, then a gentle approach to the end value.
     */
    public static final PathInterpolator easeOut = new PathInterpolator(0f, 0f, 0.58f, 1f);
    /** A strong slow-down for icons sliding back into their cell. */
    public static final PathInterpolator SETTLE = new PathInterpolator(0.2f, 0f, 0f, 1f);
    /** Goes a little past the end and comes back: icons popping into place. */
    public static final Interpolator POP = new OvershootInterpolator(1.5f);
    /** The quick growth of the search bar when it swells. */
    public static final PathInterpolator swell = new PathInterpolator(0.2f, 0f, 0f, 1f);

    /**
     * Private so the class is used only through its static members.
     */
    private Interpolators() {
    }

    /** Plays the layout animation animRes on the list's children as they are laid out next. */
    public static void runLayoutAnimation(RecyclerView recycler, int animRes) {
        recycler.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recycler.getContext(), animRes));
        // Without an adapter there is nothing to rebind, so only the animation is scheduled. The
        // notify call forces every child to be laid out again, which gives the animation children
        // to play on.
        if (recycler.getAdapter() != null)
            recycler.getAdapter().notifyDataSetChanged();
        recycler.scheduleLayoutAnimation();
    }
}
