/*
 * Serves two callbacks, selected by the one-byte kind. Each method casts owner to the type its
 * kind expects and does not check kind itself, so a mismatched pair fails with ClassCastException.
 * run handles one deleted file. onItemAction places a picked app inside a folder.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Kind 17: receives the desktop item built for an app picked for a folder (owner FolderCreateTask
 * kind 3: arg2 the folder's name, arg3 the activity) and stores it in that folder.
 * Kind 11: told when the file explorer has deleted one file (owner is the fragment); the next
 * selected file is deleted, or the end is reported, on the UI thread (TaggedRunnable kind 26).
 */
public final class DeleteListener implements Runnable, AppDetailCallback {
    public final byte kind;
    public final Object owner;

    public DeleteListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        FileExplorerFragment fragment = (FileExplorerFragment) this.owner;
        // Posting through a view of the fragment moves the follow-up onto the UI thread, whatever
        // thread run was called on.
        fragment.thisPcLayout.post(new TaggedRunnable(this, (byte) 26));
    }

    @Override
    public void onItemAction(ViewItem item) {
        FolderCreateTask task = (FolderCreateTask) this.owner;
        MainActivity activity = (MainActivity) task.arg3;
        // The folder name is set before the item is added, so it is stored inside the folder
        // rather than loose on the page.
        item.parentFolder = (String) task.arg2;
        // The item goes to the page the pager is showing now.
        activity.addDesktopItem(item, activity.pager.getCurrentItem(), null);
    }
}
