/*
 * Handles one dialog button. Kind 1 sends the user to this app's own store listing, and then every
 * kind dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Buttons of TaggedHolder's install-app dialog: kind 1 (yes) opens the app's store page, kind 0 (no) closes the dialog. */
public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final TaggedHolder holder;
    public final byte kind;

    public InstallClickListener(TaggedHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            Activity activity = (Activity) holder.data;
            String pkg = activity.getPackageName();
            try {
                // Tries the store app's market scheme first. If no activity can handle it,
                // startActivity throws, and the web listing is opened instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (Exception e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
        }
        // Runs for both kinds, so the no button only closes the dialog.
        dialog.dismiss();
    }
}
