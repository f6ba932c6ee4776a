/*
 * Merges settle requests: animateTo records only the newest target and posts the runnable once
 * while pending is set, so several calls within one frame post it a single time.
 */
package unnamed;

import android.view.View;

/**
 * Keeps a side sheet settling towards targetState: TaskDispatcher2 kind 22 runs once per frame
 * while the drag helper still moves the sheet, then sets the final state.
 */
public final class SideSheetTask {
    public final Object sheet;
    public final View view;
    public final TaskDispatcher2 runnable = new TaskDispatcher2(this, (byte) 22);
    public int targetState;
    public boolean pending;

    public SideSheetTask(Object sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    /** Settles towards state on the next animation frames. */
    public void animateTo(int state) {
        this.targetState = state;
        // pending is never cleared here. Something else must reset it, or later calls would never
        // post again.
        if (!this.pending) {
            this.view.postOnAnimation(this.runnable);
            this.pending = true;
        }
    }
}
