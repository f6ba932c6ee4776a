/*
 * Follows one activity instance through app-wide lifecycle callbacks. Started and destroyed react
 * only to that instance, while paused reacts to any activity. Once the watched instance is
 * destroyed without having started, a paused activity with the same hashCode and the same recreate
 * token posts the stop. After one successful post the hook queues nothing more.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being relaunched (DispatchRunnable kind 1): once it is paused after being
 * destroyed without having started again, its stop is queued on the main handler
 * (TaskDispatcher kind 2) for the token being recreated (set by TaskDispatcher kind 1). Removed
 * again by DispatchRunnable3 kind 2.
 */
public final class ActivityLifecycleHook implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    /**
     * Taken at construction because activity is cleared on destroy; the paused activity is matched
     * against this number.
     */
    public final int recreatingHashCode;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public ActivityLifecycleHook(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // All three flags gate the post: it happens only after destruction, only once, and only if
        // the watched instance never started.
        if (this.destroyed && !this.stopQueued && !this.started && queueStop(activity)) {
            this.stopQueued = true;
            // Clearing the token after a post makes every later call to queueStop fail at once.
            this.currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }

    /** Posts the stop of the old instance when the paused activity is its replacement. */
    private boolean queueStop(Activity activity) {
        Object token = this.currentlyRecreatingToken;
        if (token == null || activity.hashCode() != this.recreatingHashCode) {
            return false;
        }
        try {
            // The paused activity's token is read by reflection and must be the very object being
            // recreated, compared by reference.
            Object newToken = ActivityRecreateHelper.tokenField.get(activity);
            if (newToken != token) {
                return false;
            }
            Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
            ActivityRecreateHelper.mainHandler.postAtFrontOfQueue(new TaskDispatcher(activityThread, token, (byte) 2));
            return true;
        } catch (Throwable e) {
            Logger2.error("ActivityRecreator", e);
            return false;
        }
    }
}
