package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Stand-in for the in-app update client's install-state listener, registered before a flexible
 * update starts: once the update is downloaded (status 11) the home offers to restart into it;
 * a failed install (status 5) is reported.
 */
public final class InstallStateListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onStateUpdate(int installStatus) {
        if (installStatus == 11) {
            activity.showUpdateSnackbar();
        } else if (installStatus == 5) {
            activity.onUpdateError();
        }
    }
}
