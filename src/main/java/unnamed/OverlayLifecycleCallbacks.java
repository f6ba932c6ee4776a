/*
 * Observes every activity's lifecycle but acts only on the controller's own activity. It closes
 * the overlay when that activity stops and tears the controller down when the activity is
 * destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Closes the edit-mode overlay at once when its activity stops, and unregisters the controller
 * when the activity is destroyed.
 */
public final class OverlayLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final EditModeController controller;

    public OverlayLifecycleCallbacks(EditModeController controller) {
        this.controller = controller;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only an active controller for this same activity is closed; events from other activities
        // pass by.
        if (activity == controller.activity && controller.active) {
            // Closed at once first, so leaving edit mode finds nothing left to animate
            controller.hide(false);
            controller.activity.setEditMode(false);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == controller.activity) {
            // On destroy the overlay is hidden whether or not it was active, and the static map
            // entry is then removed so the map no longer references the activity.
            controller.hide(false);
            EditModeController.controllersByActivity.remove(controller.activity);
        }
    }

    /**
     * The remaining callbacks have nothing to do and stay empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
