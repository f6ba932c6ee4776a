/*
 * Renames in two steps: kind 11 writes to the database, then posts kind 12 to the UI thread with
 * the same handler and input. The name on screen changes only after the stored rows have been
 * tried.
 */
package unnamed;

import android.widget.EditText;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Saves the name typed in the app rename dialog (ClickActionHandler): kind 11, off the UI thread,
 * stores it in the rename column of the item's row; kind 12, on the UI thread, shows it on the
 * item and redraws the page.
 */
public final class AppRenameTask implements Runnable {
    public final byte kind;
    public final ActionHandler handler;
    public final EditText input;

    /**
     * The last argument is not stored.
     */
    public AppRenameTask(ActionHandler handler, EditText input, byte kind, boolean unused) {
        this.kind = kind;
        this.handler = handler;
        this.input = input;
    }

    @Override
    public void run() {
        ViewItem item = (ViewItem) this.handler.secondary;
        MainActivity activity = (MainActivity) this.handler.primary;
        // The text is read on whichever thread runs the task, including the background step.
        String name = this.input.getText().toString();
        switch (this.kind) {
            case 11: {
                AppDao dao = FileExplorerApp.getDatabase().getAppDao();
                List<AppEntity> rows = dao.findById(item.mID);
                for (AppEntity row : rows) {
                    row.rename = name;
                    // A failing update is logged for its row and the loop goes on. The UI step is
                    // posted even then, so the screen can show a name the database did not keep.
                    try {
                        dao.update(row);
                    } catch (Exception e) {
                        Logger2.error("AppRenameDialog", e);
                    }
                }
                activity.runOnUiThread(new AppRenameTask(this.handler, this.input, (byte) 12, false));
                return;
            }
            default:
                item.rename = name;
                activity.refreshHomeScreen();
                return;
        }
    }
}
