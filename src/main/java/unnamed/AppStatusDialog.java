/*
 * Shows a two-button update notice. The AppStatusObj is kept, but neither the dialog's text nor
 * its actions read it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mh.xiaomilauncher.model.firebase.AppStatusObj;
import com.roshan.apps.neon.R;

/**
 * The app status notice of the remote config (DispatchTask2 kind 3): tells the user a new version
 * is available; Update opens the app's store page.
 */
public final class AppStatusDialog {
    public final Context context;
    public final AppStatusObj status;

    public AppStatusDialog(Context context, AppStatusObj status) {
        this.context = context;
        this.status = status;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.new_version)
                .setPositiveButton(R.string.update, (dialog, which) -> {
                    // The package is the running app's own, so either page opened is this app's
                    // listing.
                    String pkg = context.getPackageName();
                    // The store app's market scheme is tried first. If starting it throws, for
                    // example because no activity handles it, the same package is opened as a
                    // store web page instead.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                    } catch (Exception e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
