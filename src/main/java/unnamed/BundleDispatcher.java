/*
 * Holds a Handler that receives delivered Bundles; Handler is its one-method callback interface.
 */
package unnamed;

import android.os.Bundle;

/** Hands a received Bundle to its handler on the thread it is posted to (DispatchRunnable3 kind 5). */
public final class BundleDispatcher {
    public interface Handler {
        void deliver(Bundle bundle);
    }

    public final Handler handler;

    public BundleDispatcher(Handler handler) {
        this.handler = handler;
    }
}
