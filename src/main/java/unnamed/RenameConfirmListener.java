/*
 * Handles the confirm button of a rename dialog: it checks the typed name, renames the file within
 * its own folder and hands the outcome to RenameTask.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.roshan.apps.neon.R;

import java.io.File;

/** OK in the file explorer's rename dialog: the file takes the typed name unless it is empty or taken (RenameTask tells how it went). */
public final class RenameConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final File file;
    public final FileExplorerFragment fragment;
    public final Object holder;

    public RenameConfirmListener(EditText input, File file, FileExplorerFragment fragment, Object holder) {
        this.input = input;
        this.file = file;
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keyboard is hidden first, so it is gone whether the rename is rejected or goes
        // ahead.
        FileUtils.hideKeyboard(this.fragment.activity, this.input);
        // Trimming turns a name of only spaces into an empty one, which is rejected below.
        String name = this.input.getText().toString().trim();
        // The target keeps the parent folder and changes only the name; renameTo runs while
        // RenameTask's arguments are evaluated, so the task receives just its true or false
        // outcome.
        File renamed = new File(this.file.getParentFile(), name);
        // A name already used by any file or folder is refused with a generic toast and no change
        // on disk.
        if (name.isEmpty() || renamed.exists()) {
            ToastUtil.makeText(this.fragment.activity, R.string.something_went_wrong, 0).show();
            return;
        }
        // RenameTask reports the result: a toast, media scans and a refresh, or an error dialog.
        new RenameTask(this.fragment.activity, this.fragment, null, this.file.renameTo(renamed), (DialogHolder) this.holder, this.file, name, renamed).run();
    }
}
