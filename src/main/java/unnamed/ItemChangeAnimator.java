/*
 * Mutable state shared by change-animation code: batches of pending moves, the change animations
 * that are running, and a change duration that defaults to 250.
 */
package unnamed;

import java.util.ArrayList;

/**
 * List item change animation state (DispatchRunnable3 kind 6): the batches of pending moves, the
 * holders whose change animation runs, and how long one lasts.
 */
public final class ItemChangeAnimator {
    public final ArrayList<ArrayList<ViewMove>> changesList = new ArrayList<>();
    public final ArrayList changeAnimations = new ArrayList();
    public long changeDuration = 250L;
}
