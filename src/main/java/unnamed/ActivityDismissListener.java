/*
 * Resumes the main activity's launcher app loading when the dialog it listens to is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final byte mode;
    public final MainActivity activity;

    public ActivityDismissListener(MainActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Case 0 and every other mode make the same call, so any mode value resumes loading.
        switch (this.mode) {
            case 0:
                activity.continueLoadLauncherApps();
                break;
            default:
                activity.continueLoadLauncherApps();
                break;
        }
    }
}
