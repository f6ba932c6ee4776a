/*
 * Carries out one entry of a home app's long-press menu. The LauncherItemHolder supplies the
 * activity, the item and the home screen as untyped fields that are cast here, so a holder filled
 * with other types throws ClassCastException before any kind runs.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Items of a home app's long-press menu (LauncherItemHolder.buildAppMenu): 0 the menu closed,
 * 1 rename, 2 remove from home, 3 uninstall, 4 change icon.
 */
public final class AppMenuAction implements Runnable {
    public final LauncherItemHolder holder;
    public final byte kind;

    public AppMenuAction(LauncherItemHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = (MainActivity) holder.owner;
        ViewItem viewItem = (ViewItem) holder.payload;
        HomeScreenView homeScreen = (HomeScreenView) holder.source;
        switch (kind) {
            case 0:
                // Closing runs the dismiss handler directly, on the current thread.
                new MenuDismissHandler(homeScreen).run();
                return;
            case 1:
                // closed stays false: the app rename dialog, not the folder one.
                new ActionHandler(mainActivity, viewItem, (byte) 0).showRenameDialog();
                return;
            case 2:
                homeScreen.removeItem(viewItem);
                return;
            case 3:
                // A missing uninstaller or other start failure is caught and logged instead of
                // ending the menu action with an exception.
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + viewItem.pkg)));
                } catch (RuntimeException e) {
                    Logger2.logException("AppMenu", e);
                }
                return;
            // Every kind above 3, not only 4, opens the icon picker.
            default:
                new MainActivityHolder(mainActivity, viewItem).showIconPicker();
                return;
        }
    }
}
