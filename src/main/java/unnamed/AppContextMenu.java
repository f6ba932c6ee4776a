/*
 * Builds the rows of an app icon's long-press menu on DesktopMenuPanel. Each row runs its effect,
 * then reports a fixed index to the listener (0 open, 1 info, 2 uninstall, 3 remove), always with
 * 0 as the second argument.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Long-press menu of an app icon on the desktop or in a folder: open, app info, uninstall and,
 * outside the locked-apps folder, remove the shortcut. listener hears of each action.
 */
public class AppContextMenu extends DesktopMenuPanel {
    public final boolean isLockedAppsFolder;
    public final DesktopView desktopView;
    public final OnViewClickListener listener;

    public AppContextMenu(Context context, boolean isLockedAppsFolder, DesktopView desktopView, OnViewClickListener listener) {
        super(context);
        this.isLockedAppsFolder = isLockedAppsFolder;
        this.desktopView = desktopView;
        this.listener = listener;
    }

    public void createMenu(ViewItem item) {
        addRow(R.string.open, () -> {
            // Only a MainActivity host can launch the item; with any other context the tap still
            // reaches the listener as index 0. The AppLaunchInfo is built as an app that is not
            // hidden, keeping the item's user and lock state.
            if (context instanceof MainActivity)
                ((MainActivity) context).onItemClickListener(new AppLaunchInfo(item.userId, item.label, true,
                        item.pkg, item.infoName, false, item.isLocked, item.isCurrentUser), "");
            listener.onItemClick(0, 0);
        });
        addRow(R.string.app_info, () -> {
            startSafely(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + item.pkg)));
            listener.onItemClick(1, 0);
        });
        addRow(R.string.uninstall, () -> {
            startSafely(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.pkg)));
            listener.onItemClick(2, 0);
        });
        // The remove row is left out inside the locked-apps folder, so there the menu has three
        // rows.
        if (!isLockedAppsFolder) {
            addRow(R.string.remove, () -> {
                removeFromDesktop(item);
                desktopView.invalidate();
                listener.onItemClick(3, 0);
            });
        }
    }

    /**
     * System screens are started with FLAG_ACTIVITY_NEW_TASK because context need not be an
     * activity. A start failure, such as no handler for the intent, is logged, and the row's
     * listener call still follows.
     */
    private void startSafely(Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Logger2.logError("AppContextMenu", e);
        }
    }
}
