/*
 * Callback that stores the given ConsentManager in the target's consentManager field.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * Keeps the consent information on the launcher settings once its state is known, so the consent
 * row can ask for it again.
 */
public final class ConsentResultCallback {
    public final Object target;

    public ConsentResultCallback(Object target) {
        this.target = target;
    }

    /**
     * target must be a LauncherSettingsActivity; any other type throws ClassCastException on the
     * first result.
     */
    public void onResult(ConsentManager manager) {
        ((LauncherSettingsActivity) this.target).consentManager = manager;
    }
}
