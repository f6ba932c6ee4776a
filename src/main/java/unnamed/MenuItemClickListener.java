/*
 * One class serving several small click and menu roles, told apart by kind. As a click listener it
 * moves a store screen's pager or wallpaper tab to index, or runs an edit-mode action while the
 * controller is active. As a Runnable it closes popup and then opens the hidden apps or the
 * drawer-order chooser. activity holds whichever object the kind needs and is cast in each branch,
 * so kind and constructor must match.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.activity.HideAppSetPin;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.roshan.apps.neon.R;

/**
 * Tab of a store screen's bottom bar; a tap opens the tab's page. Kind 3 catalogue, 4 store,
 * 5 wallpapers. Kind 6: a bubble of the edit-mode menu; a tap runs its desktop-menu action.
 * Kinds 0 and 1 are items of the app drawer's menu (run as a Runnable): 0 opens the hidden apps
 * after the PIN, 1 asks for the drawer order.
 */
public final class MenuItemClickListener implements View.OnClickListener, Runnable {
    public final Object activity;
    public final int index;
    public final byte kind;
    /**
     * popup is set only by the popup constructor, and run dismisses it first, so run needs that
     * constructor.
     */
    public PopupWindow popup;

    public MenuItemClickListener(Object activity, int index, byte kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    public MenuItemClickListener(PopupWindow popup, MainActivity activity, byte kind) {
        // index is 0 for drawer menu items, which never read it.
        this(activity, 0, kind);
        this.popup = popup;
    }

    /** A drawer menu item: the menu closes, then the item's action runs. */
    @Override
    public final void run() {
        MainActivity mainActivity = (MainActivity) activity;
        popup.dismiss();
        switch (kind) {
            // An empty saved PIN counts as no PIN being set.
            case 0:
                // Without a PIN the user is sent to set one first.
                if (SettingsUtils.getSavedPin(mainActivity).isEmpty()) {
                    mainActivity.startActivity(new Intent(mainActivity, HideAppSetPin.class));
                } else {
                    // The hidden-apps folder opens only after the PIN is confirmed, and only if
                    // the desktop view exists by then.
                    mainActivity.requireHiddenAppsPin(() -> {
                        if (mainActivity.desktopView != null) {
                            mainActivity.desktopView.launchApp(mainActivity.getString(R.string.hidden_apps));
                        }
                    });
                }
                return;
            default:
                // The array order matters: index 0 is custom and 1 is default, matching the
                // checked index passed to the dialog.
                String[] orders = {mainActivity.getString(R.string.drawer_order_custom), mainActivity.getString(R.string.drawer_order_default)};
                // The dialog has no buttons; picking a row goes straight to
                // DrawerOrderClickListener.
                new AlertDialog.Builder(mainActivity)
                        .setTitle(R.string.drawer_sort)
                        .setSingleChoiceItems(orders, SettingsUtils.isDrawerCustomOrder(mainActivity) ? 0 : 1, new DrawerOrderClickListener(mainActivity, (byte) 0))
                        .show();
        }
    }

    public MenuItemClickListener(EditModeController controller, int action, ImageView button) {
        // The button is not kept: action becomes index and kind is fixed at 6.
        this(controller, action, (byte) 6);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                EditModeController controller = (EditModeController) activity;
                // Taps while edit mode is off are ignored.
                if (controller.active) {
                    controller.activity.runDesktopMenuAction(index);
                }
                return;
            }
            case 3:
                ((ThemesActivity) activity).pager.setCurrentItem(index);
                return;
            case 4:
                ((ThemesNewActivity) activity).pager.setCurrentItem(index);
                return;
            // Every other kind, 5 included, treats activity as the wallpapers screen.
            default:
                ((WallpapersActivity) activity).selectTab(index);
                return;
        }
    }
}
