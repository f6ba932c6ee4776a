/*
 * Keeps the choreographer of the thread that constructs it, and that thread must have a Looper.
 */
package unnamed;

import android.view.Choreographer;

/** The choreographer of the thread that built it; AnimationScheduler posts its frames there. */
public final class ChoreographerHolder {
    public final Choreographer choreographer = Choreographer.getInstance();
}
