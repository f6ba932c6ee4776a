/*
 * Pairs a Handler with an xr9 callback; active starts false and is the only mutable field.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final xr9 callback;
    public boolean active;

    public HandlerHolder(Handler handler, xr9 callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
