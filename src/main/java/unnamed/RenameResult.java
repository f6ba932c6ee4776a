/*
 * Shows the outcome of a folder rename by kind: a toast for a taken name, the new label and a
 * refreshed home screen on success, or a not-found toast.
 */
package unnamed;

import android.widget.EditText;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

/**
 * UI side of a folder rename (TaskDispatcher kind 8): kind 0 the name is taken or reserved, kind 1
 * the folder was renamed and its item and page are updated, kind 2 the folder row was not found.
 */
public final class RenameResult implements Runnable {
    public final byte kind;
    public final TaskDispatcher task;

    public RenameResult(TaskDispatcher task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // The task's payload must be an ActionHandler whose primary is the MainActivity and whose
        // secondary is the renamed ViewItem; its target is the EditText holding the new name.
        ActionHandler handler = (ActionHandler) this.task.payload;
        MainActivity activity = (MainActivity) handler.primary;
        switch (this.kind) {
            case 0:
                ToastUtil.makeText(activity, R.string.folder_name_exists, 0).show();
                return;
            case 1:
                ((ViewItem) handler.secondary).label = ((EditText) this.task.target).getText().toString();
                // The label is set before the refresh, so the redrawn home screen shows the new
                // name.
                activity.refreshHomeScreen();
                return;
            // Any kind other than 0 or 1 ends here.
            default:
                ToastUtil.makeText(activity, R.string.folder_not_found, 0).show();
                return;
        }
    }
}
