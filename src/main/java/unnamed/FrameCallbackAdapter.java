/*
 * Adapts a Runnable to a Choreographer frame callback and runs it once for each frame the callback
 * is posted for.
 */
package unnamed;

import android.view.Choreographer;

/** Choreographer frame callback that runs a task each frame it is posted for (kind 0). */
public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable task;
    public final byte kind;

    public FrameCallbackAdapter(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Every kind runs the task the same way; the frame time is not passed on, and the callback
        // is not posted again here.
        switch (this.kind) {
            case 0:
                this.task.run();
                return;
            default:
                this.task.run();
                return;
        }
    }
}
