/*
 * Holds the Handler used to post and remove delayed tasks.
 */
package unnamed;

import android.os.Handler;

/** Posts delayed tasks on its handler; DispatchFunction kind 19 removes one again. */
public final class DelayedTaskHost {
    public final Handler handler;

    public DelayedTaskHost(Handler handler) {
        this.handler = handler;
    }
}
