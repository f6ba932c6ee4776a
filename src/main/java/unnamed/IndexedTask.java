package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Opens the app of a task-bar slot on the UI thread, once its index in the stored slots is known;
 * kind names the slot: 3 message, 4 call, 5 browser, 6 camera, 7 store. An index of -1 (no such
 * slot) shows that the app was not found.
 */
public final class IndexedTask implements Runnable {
    public final MainActivityTask2 task;
    public final int index;
    public final byte kind;

    public IndexedTask(MainActivityTask2 task, int index, byte kind) {
        this.task = task;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = task.activity;
        TaskBarAppData slot = null;
        if (index >= 0 && index < activity.dockApps.size()) {
            slot = (TaskBarAppData) activity.dockApps.get(index);
        }
        MainActivity.applyTaskBarApp(activity.mainActivity, slot);
    }
}
