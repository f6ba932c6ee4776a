/*
 * Reports the outcome of a file rename from values captured at construction. It quits if the
 * activity is finishing or destroyed or the fragment is detached. On success it shows a toast,
 * rescans the old and new paths and refreshes the fragment's listing. A reported failure shows an
 * error dialog, and a captured exception shows the same dialog with an alert icon.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.app.Activity;

import com.roshan.apps.neon.R;

import java.io.File;

public final class RenameTask implements Runnable {

    public final FileExplorerFragment fragment;
    public final File sourceFile;
    public final String newName;
    public final File targetFile;
    public final Exception error;
    public final boolean renamed;
    public final Activity activity;

    public RenameTask(Activity activity, FileExplorerFragment fragment, Exception error, boolean renamed, DialogHolder dialog, File sourceFile, String newName, File targetFile) {
        this.activity = activity;
        this.fragment = fragment;
        this.error = error;
        this.renamed = renamed;
        this.sourceFile = sourceFile;
        this.newName = newName;
        this.targetFile = targetFile;
    }

    @Override
    public final void run() {
        String finalNewName = newName;
        File finalTargetFile = targetFile;

        Activity activity = this.activity;

        // Checked first because the toast and the dialogs below need a live activity and an
        // attached fragment.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        FileExplorerFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;

        Exception ex = error;
        File file = sourceFile;

        try {
            // Rethrowing routes a captured error to the catch block, which shows the dialog with
            // the alert icon.
            if (ex != null) throw ex;

            boolean value = renamed;
            if (value) {
                ToastUtil.makeText(fragment.getActivity(), fragment.getString(R.string.rename_toast, file.getName(), finalNewName), 1).show();
                value = finalTargetFile.isDirectory();

                Activity hostActivity = fragment.activity;

                // Both the old and the new path are scanned; whether the target is a directory
                // picks scanFileAsync over scanMediaFile.
                if (value) {
                    FileUtils.scanFileAsync(hostActivity, file);
                    FileUtils.scanFileAsync(fragment.activity, finalTargetFile);
                } else {
                    FileUtils.scanMediaFile(hostActivity, file);
                    FileUtils.scanMediaFile(fragment.activity, finalTargetFile);
                }
                // Reloads the listing so the entry appears under its new name.
                fragment.refreshCurrent();
                return;
            }
            new Exception();
            // rename reported failure without an exception: plain error dialog
            AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(fragment.getActivity(), R.style.MaterialDialogTheme_Neon));
            DialogParams params = (DialogParams) builder.params;
            params.title = fragment.getString(R.string.error);
            params.message = fragment.getString(R.string.rename_failed, file.getName());
            builder.show();
        } catch (Exception e) {
            AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(fragment.getActivity(), R.style.MaterialDialogTheme_Neon));
            DialogParams params = (DialogParams) builder.params;
            params.iconId = android.R.drawable.ic_dialog_alert;
            params.title = fragment.getString(R.string.error);
            params.message = fragment.getString(R.string.rename_failed, file.getName());
            builder.show();
        }
    }
}
