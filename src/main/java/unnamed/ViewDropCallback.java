/*
 * Completion callback for a drop. Success goes to FolderRowDeleteTask. A failure either hands over
 * once to FolderCountTask or finishes with false. The shared handled array acts as a one-shot
 * flag: the first failure of a swipe drop sets it and schedules FolderCountTask, and any later
 * failure seen through the same array goes straight to onDone.
 */
package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

public final class ViewDropCallback implements BooleanAction {
    public final boolean fromSwipe;
    /**
     * One-element array shared by reference, so whichever holder sets it first decides for every
     * holder of that array.
     */
    public final boolean[] handled;
    public final String name;
    public final int index;
    public final Activity activity;
    public final HomeScreenView homeView;
    public final ViewItem viewItem;
    public final float x;
    public final float y;
    public final DragTarget options;
    public final BooleanAction[] callbacks;
    public final CompletionListener onDone;
    public final long delayMillis;
    public final String label;
    public final boolean animate;

    public ViewDropCallback(boolean fromSwipe, boolean[] handled, String name, int index, Activity activity,
                            HomeScreenView homeView, ViewItem viewItem, float x, float y, DragTarget options, BooleanAction[] callbacks,
                            CompletionListener onDone, long delayMillis, String label, boolean animate) {
        this.fromSwipe = fromSwipe;
        this.handled = handled;
        this.name = name;
        this.index = index;
        this.activity = activity;
        this.homeView = homeView;
        this.viewItem = viewItem;
        this.x = x;
        this.y = y;
        this.options = options;
        this.callbacks = callbacks;
        this.onDone = onDone;
        this.delayMillis = delayMillis;
        this.label = label;
        this.animate = animate;
    }

    @Override
    public final void onComplete(boolean z) {
        boolean z2 = this.fromSwipe;
        String str = this.name;
        int i = this.index;
        Activity activity = this.activity;
        HomeScreenView homeScreenView = this.homeView;
        CompletionListener completionListener = this.onDone;
        if (z) {
            // Success passes the delay, swipe flag, name, index, label and animate setting to an
            // executor task. onDone is handed over too, so it is not called here.
            ExecutorFactory.execute(new FolderRowDeleteTask(this.delayMillis, z2, str, i,
                    this.label, activity, this.animate, homeScreenView, completionListener));
            return;
        }
        // Example: with fromSwipe true and handled[0] false, the flag is set and FolderCountTask
        // runs with the position, options and callbacks. A second failure, or any failure without
        // a swipe, calls onFinished(false).
        if (z2 && !this.handled[0]) {
            this.handled[0] = true;
            ExecutorFactory.execute(new FolderCountTask(str, i, activity, homeScreenView,
                    this.viewItem, this.x, this.y, this.options, this.callbacks, completionListener));
            return;
        }
        completionListener.onFinished(false);
    }
}
