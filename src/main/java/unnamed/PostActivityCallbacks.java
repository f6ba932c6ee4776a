/*
 * Per-activity callbacks that call owner.start() after each resume and raise unusedCount after
 * each start, the counterpart to ActivityLifecycleObserver lowering it.
 */
package unnamed;

import android.app.Activity;

public final class PostActivityCallbacks extends ActivityCallbacksAdapter {

    final LifecycleOwnerImpl owner;

    public PostActivityCallbacks(LifecycleOwnerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        LifecycleOwnerImpl lifecycleOwnerImpl = this.owner;
        lifecycleOwnerImpl.start();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        LifecycleOwnerImpl lifecycleOwnerImpl = this.owner;
        int i = lifecycleOwnerImpl.unusedCount + 1;
        lifecycleOwnerImpl.unusedCount = i;
        // ON_START goes out only for the first started activity and only when flag shows ON_STOP
        // was sent earlier; flag is then cleared.
        if (i == 1 && lifecycleOwnerImpl.flag) {
            lifecycleOwnerImpl.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            lifecycleOwnerImpl.flag = false;
        }
    }
}
