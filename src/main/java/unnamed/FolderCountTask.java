/*
 * Counts the items stored under a folder path and hands the result to the UI thread. run queries
 * the app database for the folder items of storageId and path on the calling thread. It sets a
 * flag that is true only when exactly one item is found, then posts a FolderResultTask through the
 * activity. kind selects which FolderResultTask constructor is used: kind 0 passes a boolean array
 * and kind 1 a CompletionListener, and extra carries whichever one was given. A failed query is
 * logged and treated as count -1, so the flag is false.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.List;

import desktop.Entity.ViewItem;

public final class FolderCountTask implements Runnable {
    public final byte kind;

    public final Activity activity;
    public final float posX;
    public final float posY;
    public final DragTarget target;
    public final int storageId;
    public final HomeScreenView homeView;
    public final ViewItem viewItem;
    public final BooleanAction[] options;
    public final String path;
    /**
     * Holds the boolean[] for kind 0 or the CompletionListener for kind 1; run casts it back
     * according to kind.
     */
    public final Object extra;

    // construtor 0
    public FolderCountTask(String path, int storageId, Activity activity, boolean[] useAltFlag,
                           HomeScreenView homeView, ViewItem viewItem, float posX, float posY,
                           DragTarget target, BooleanAction[] options) {
        this.kind = 0;
        this.path = path;
        this.storageId = storageId;
        this.activity = activity;
        // The array reference is stored, not copied, so its contents stay shared with the caller
        // and with the result task.
        this.extra = useAltFlag;
        this.homeView = homeView;
        this.viewItem = viewItem;
        this.posX = posX;
        this.posY = posY;
        this.target = target;
        this.options = options;
    }

    // construtor 1 — mesmo contrato, supplier em vez de bool[]
    public FolderCountTask(String path, int storageId, Activity activity,
                           HomeScreenView homeView, ViewItem viewItem, float posX, float posY,
                           DragTarget target, BooleanAction[] options, CompletionListener settingsSuppliers) {
        // Kind 1 routes run to runKind1, which expects extra to be a CompletionListener.
        this.kind = 1;
        this.path = path;
        this.storageId = storageId;
        this.activity = activity;
        this.homeView = homeView;
        this.viewItem = viewItem;
        this.posX = posX;
        this.posY = posY;
        this.target = target;
        this.options = options;
        // For kind 1, extra holds the CompletionListener that runKind1 casts back.
        this.extra = settingsSuppliers;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                runKind0();
                break;
            default:
                runKind1();
                break;
        }
    }

    private void runKind0() {
        final String pathSnapshot = this.path;
        final boolean[] useAltFlag = (boolean[]) this.extra;

        // -1 stands for a failed query and can never equal 1.
        int childCount = -1;
        try {
            List<?> children = FileExplorerApp.getDatabase()
                    .getAppDao()
                    .getFolderItems(storageId, pathSnapshot);
            childCount = children.size();
        } catch (Exception e) {
            Log.e("HomeRepository", "folder count failed", e);
        }

        // Example: one child gives true, while zero, two or a failed query (-1) give false.
        final boolean posted = (childCount == 1);
        // The result task runs on the UI thread after the database read has finished here.
        activity.runOnUiThread(new FolderResultTask(
                posted, useAltFlag,
                homeView, pathSnapshot, viewItem, posX, posY, target, options
        ));
    }

    private void runKind1() {
        final String pathSnapshot = this.path;
        final CompletionListener settingsSuppliers = (CompletionListener) this.extra;

        int childCount = -1;
        try {
            List<?> children = FileExplorerApp.getDatabase()
                    .getAppDao()
                    .getFolderItems(storageId, pathSnapshot);
            childCount = children.size();
        } catch (Exception e) {
            Log.e("HomeRepository", "folder count failed", e);
        }

        final boolean posted = (childCount == 1);
        // Same flow as runKind0; the only difference is that the listener is passed last instead
        // of the flag array.
        activity.runOnUiThread(new FolderResultTask(
                posted, homeView, pathSnapshot, viewItem, posX, posY, target, options, settingsSuppliers
        ));
    }
}
