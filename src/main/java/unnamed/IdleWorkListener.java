package unnamed;

import android.os.MessageQueue;

import com.mh.xiaomilauncher.FileExplorerApp;

/**
 * Once the main looper is idle after start-up, marks the main thread ready and runs the tasks
 * queued until then.
 */
public final class IdleWorkListener implements MessageQueue.IdleHandler {
    public final FileExplorerApp app;

    public IdleWorkListener(FileExplorerApp app) {
        this.app = app;
    }

    @Override
    public final boolean queueIdle() {
        FileExplorerApp.runPendingTasks();
        // Runs once.
        return false;
    }
}
