/*
 * Handles the card button. It launches an installed app through its launch intent, and otherwise
 * opens the app's store page, first by the market: scheme and then by the web URL.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mh.xiaomilauncher.model.LauncherItem;

/**
 * Button of a catalogue app: opens the app when it is installed, else its store page.
 */
public final class LauncherButtonAction implements ClickDelegate {
    public final ThemeContentAdapter adapter;
    public final boolean installed;
    public final LauncherItem item;

    public LauncherButtonAction(ThemeContentAdapter adapter, boolean installed, LauncherItem item) {
        this.adapter = adapter;
        this.installed = installed;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        String pkg = item.getPackage();
        // Even when installed is true, a package with no launch intent falls through to the store
        // page.
        if (installed) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null) {
                context.startActivity(launch);
                return;
            }
        }
        try {
            // The market: URI needs a store app. Without one, ActivityNotFoundException switches
            // to the web URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            // This second attempt has no catch, so its exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
