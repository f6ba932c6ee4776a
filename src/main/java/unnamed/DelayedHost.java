/*
 * Holds a Handler and a mutable State whose busy flag records whether a dialog is showing;
 * DelayedTask clears that flag later.
 */
package unnamed;

import android.os.Handler;

/** A dialog host whose dismissal posts a delayed step on handler and clears state.busy. */
public final class DelayedHost {
    public final Handler handler;
    public final State state = new State();

    public DelayedHost(Handler handler) {
        this.handler = handler;
    }

    /** Whether the host is busy with a dialog. */
    public static final class State {
        /**
         * Starts false; nothing in this class sets it.
         */
        public boolean busy;
    }
}
