package unnamed;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

/**
 * File details shown to the user.
 */
public final class Prefs {

    /** A dialog with the file's name, folder, size and last change. */
    public static void showFileInfo(Activity activity, FileListEntry entry) {
        String message = activity.getString(R.string.file_info_format,
                entry.getName(),
                entry.getFile().getParent(),
                FileUtils.formatFileSize(entry.getSize()),
                DateFormat.getMediumDateFormat(activity).format(entry.getLastModified())
                        + " " + DateFormat.getTimeFormat(activity).format(entry.getLastModified()));
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme))
                .setTitle(R.string.file_info)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
