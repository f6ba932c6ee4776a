package unnamed;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's follow-up startup step (no ads SDK in this build): kind 8 runs
 * after the ads web view started; there is no ads SDK to start, so it only logs.
 */
public final class MultiRoleTask implements Runnable {
    public final StartupTask2 task;
    public final byte kind;

    public MultiRoleTask(StartupTask2 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("Ads", "No ads startup task in this build (kind " + kind + ")");
    }
}
