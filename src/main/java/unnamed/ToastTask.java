/*
 * Runs a rename outcome on the UI thread. It reads the request from the DispatchRunnable3's
 * context and the edited text from its payload.
 */
package unnamed;

import android.widget.EditText;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

/**
 * UI side of a folder rename (DispatchRunnable3 kind 11): kind 0 another item on the page has the
 * name, kind 1 the folder was renamed and its item and page are updated.
 */
public final class ToastTask implements Runnable {
    public final byte kind;
    public final DispatchRunnable3 task;

    public ToastTask(DispatchRunnable3 task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        FolderRenameRequest request = (FolderRenameRequest) this.task.context;
        MainActivity activity = (MainActivity) request.activity;
        if (this.kind == 0) {
            // Duration 0 is Toast.LENGTH_SHORT.
            ToastUtil.makeText(activity, R.string.folder_name_exists, 0).show();
            return;
        }
        ((ViewItem) request.item).label = ((EditText) this.task.payload).getText().toString();
        activity.refreshHomeScreen();
    }
}
