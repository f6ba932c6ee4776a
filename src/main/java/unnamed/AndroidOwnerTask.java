/*
 * Runs one of several jobs against a shared SemanticsOwnerHolder, chosen by the type byte. Type 0
 * drains the owner's out-of-frame task deque inside a trace section. Type 1 delivers the held
 * hover-exit event. Type 2, and any other value, call dispatchRootUpdate with the owner's root.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

public final class AndroidOwnerTask implements Runnable {
    public final byte type;
    public final SemanticsOwnerHolder owner;

    public AndroidOwnerTask(SemanticsOwnerHolder semanticsOwnerHolder, byte type) {
        this.type = type;
        this.owner = semanticsOwnerHolder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                TaskDeque executor = this.owner.outOfFrameTasks;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Tasks are popped from the back until the deque is empty, so they run
                    // newest-first. A task enqueued while draining also runs in this same pass.
                    while (!executor.isEmpty()) {
                        ((Supplier2) executor.removeLast()).invoke();
                    }
                } finally {
                    // Ending the section in finally keeps the trace begin and end paired even if a
                    // task throws.
                    Trace.endSection();
                }
                break;
            }
            case 1: {
                // The pending flag is cleared before dispatching, so another hover exit can be
                // scheduled while this one is delivered.
                this.owner.hoverExitPending = false;
                MotionEvent event = this.owner.lastHoverEvent;
                event.getClass();
                // 10 is MotionEvent.ACTION_HOVER_EXIT. Any other action on the stored event is
                // reported as an illegal state instead of being dispatched.
                if (event.getActionMasked() == 10) {
                    this.owner.dispatchHoverExit(event);
                } else {
                    ExceptionThrower.throwIllegalState("The ACTION_HOVER_EXIT event was not cleared.");
                }
                break;
            }
            case 2: {
                SemanticsOwnerHolder.dispatchRootUpdate(this.owner.getRoot());
                break;
            }
            default: {
                SemanticsOwnerHolder owner = this.owner;
                SemanticsOwnerHolder.dispatchRootUpdate(owner.getRoot());
                break;
            }
        }
    }
}
