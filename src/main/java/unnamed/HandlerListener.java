/*
 * Pairs an EventReceiver with the Handler whose thread receives its events; both are fixed at
 * construction.
 */
package unnamed;

import android.os.Handler;

/** A listener and the handler its events are delivered on (ActionModeCallbackHolder.dispatchEvent). */
public final class HandlerListener {
    public final Handler handler;
    public final EventReceiver listener;

    public HandlerListener(Handler handler, EventReceiver listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
