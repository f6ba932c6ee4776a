/*
 * Retry handler: the which argument is never read, so any button wired to it retries. The dialog
 * is dismissed first, then the activity is rebuilt.
 */
package unnamed;

import android.content.DialogInterface;

import com.mh.xiaomilauncher.activity.ThemesNewActivity;

/**
 * Retry button of the store's connection-error dialog (kind 2): closes the dialog and builds
 * the store again, which requests its content anew.
 */
public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public final ThemesNewActivity activity;
    public final byte kind;

    public ActivityClickListener(ThemesNewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // recreate tears the activity down and creates it again, so its creation path runs anew.
        activity.recreate();
    }
}
