/*
 * Tracks how many activities are started and resumed and turns those counts into process-wide
 * lifecycle events on one shared LifecycleOwnerImpl. Each pre-created activity gets a
 * PostActivityCallbacks, which raises the counters that the pause and stop handlers here lower.
 * When startedCount reaches zero, delayedStopTask is scheduled for 700 ms later, and when
 * unusedCount reaches zero with resumePending set, ON_STOP is dispatched.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityLifecycleObserver extends ActivityCallbacksAdapter {

    final LifecycleOwnerImpl owner;

    public ActivityLifecycleObserver(LifecycleOwnerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Only below API 29, where onActivityPreCreated is not delivered, is the listener attached
        // through the report fragment found by its tag.
        if (Build.VERSION.SDK_INT < 29) {
            int i = ReportFragment.unused;
            Fragment findFragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            ((ReportFragment) findFragmentByTag).processListener = this.owner.lifecycleHelper;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleOwnerImpl lifecycleOwnerImpl = this.owner;
        int i = lifecycleOwnerImpl.startedCount - 1;
        lifecycleOwnerImpl.startedCount = i;
        if (i == 0) {
            Handler handler = lifecycleOwnerImpl.handler;
            // Only the last pause schedules work: with one resumed activity, startedCount goes
            // from 1 to 0 and delayedStopTask is queued on handler to run 700 ms later.
            handler.postDelayed(lifecycleOwnerImpl.delayedStopTask, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        ReceiverRegistrar.registerCallbacks(activity, new PostActivityCallbacks(this.owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleOwnerImpl lifecycleOwnerImpl = this.owner;
        int i = lifecycleOwnerImpl.unusedCount - 1;
        lifecycleOwnerImpl.unusedCount = i;
        // ON_STOP is sent only when the last started activity stops and resumePending is true;
        // flag then records this so PostActivityCallbacks can send the matching ON_START.
        if (i == 0 && lifecycleOwnerImpl.resumePending) {
            lifecycleOwnerImpl.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            lifecycleOwnerImpl.flag = true;
        }
    }
}
