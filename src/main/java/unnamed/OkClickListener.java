/*
 * One DialogInterface listener class serves several file-explorer dialog buttons. It picks its
 * action from kind and reads all state from the fragment it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

/**
 * Buttons of the file explorer's dialogs; kind 0 cancels a delete (the rest of the selection is
 * dropped), 1 goes on from the SD-card notice to pick the card's root folder, 2 confirms a paste:
 * the clipboard file is pasted into the current folder, and the paste callback goes on with the
 * rest of the selection.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public OkClickListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileExplorerFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Kind 0 empties the selection and resets the selection display before dismissing,
                // so no further entries are processed.
                fragment.selectedEntries.clear();
                fragment.resetSelection();
                dialog.dismiss();
                return;
            case 1:
                // 20 is the request the pending delete or paste resumes from.
                FileUtils.openDocumentTreeAt(fragment.activity, fragment.sdCardRoot, fragment.currentDir.getAbsolutePath(), 20);
                return;
            default:
                // Every kind other than 0 and 1 takes this branch: a MoveToTrashTask runs with the
                // current clipboard mode and the fragment's entry listener, given the current
                // folder as its single argument.
                new MoveToTrashTask(fragment, FileUtils.getClipboardMode(), fragment.entryListener).execute(new File[]{fragment.currentDir});
        }
    }
}
