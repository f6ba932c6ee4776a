/*
 * One click handler serving two dialogs, chosen by the constructor used: without an EditText it
 * runs a DeleteTask on the single file; with one it hides the keyboard, opens the typed path if it
 * is a directory, then calls gotoHandler.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.roshan.apps.neon.R;

import java.io.File;

/**
 * OK in two file explorer dialogs: the delete confirmation deletes file (deleteCallback goes on
 * with the other selected files), and the go-to-path dialog opens the typed folder and shows its
 * path (gotoHandler).
 */
public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final FileExplorerFragment fragment;
    public final DeleteListener deleteCallback;
    public final File file;
    public final EditText input;
    public final MultiRoleHolder gotoHandler;

    public ConfirmActionListener(FileExplorerFragment fragment, DeleteListener deleteCallback, File file) {
        this.fragment = fragment;
        this.deleteCallback = deleteCallback;
        this.file = file;
        this.input = null;
        this.gotoHandler = null;
    }

    public ConfirmActionListener(EditText input, FileExplorerFragment fragment, MultiRoleHolder gotoHandler) {
        this.fragment = fragment;
        this.input = input;
        this.gotoHandler = gotoHandler;
        this.deleteCallback = null;
        this.file = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // input is null only when the delete constructor built this listener, so it alone picks
        // the branch.
        if (this.input == null) {
            new DeleteTask(this.fragment, this.deleteCallback).execute(new File[]{this.file});
            return;
        }
        FileUtils.hideKeyboard(this.fragment.activity, this.input);
        // Trimmed so stray spaces around a typed path still open it.
        File dir = new File(this.input.getText().toString().trim());
        // A missing path or a plain file shows the toast and stops here, so gotoHandler is not
        // run; 0 is the short toast duration.
        if (!dir.isDirectory()) {
            ToastUtil.makeText(this.fragment.activity, R.string.folder_cannot_be_opened, 0).show();
            return;
        }
        this.fragment.openFolder(dir, null);
        // Runs only after the folder has opened, so the path it shows is the new one.
        this.gotoHandler.execute();
    }
}
