/*
 * Splits start-up work by kind, so one Runnable class can be posted to two different threads.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;

/**
 * Start-up work of the application. Kind 0 runs on a background thread and repairs the stored
 * gestures; kind 1 runs on the main thread and schedules the idle work.
 */
public final class AppRunnable implements Runnable {
    public final FileExplorerApp app;
    public final byte kind;

    public AppRunnable(FileExplorerApp app, byte kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LauncherUtils.repairGesturesIfNeeded(this.app);
                return;
            // Any kind other than 0, not only 1, schedules the idle work.
            default:
                this.app.scheduleIdleWork();
        }
    }
}
