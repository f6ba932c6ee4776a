/*
 * Item-click handler for the desktop long-press menu. Every kind takes the default branch, which
 * first closes any pending menu on the home screen and then hands the tapped entry's action code
 * to the main activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.List;

/**
 * Taps in the desktop long-press menu (kind 1): the menu closes and the home activity runs the
 * entry's action (actions holds one code per shown entry, as MainActivity.runDesktopMenuAction
 * reads them).
 */
public final class MenuClickListener implements AdapterView.OnItemClickListener {
    public final ActionModeListener menu;
    public final List actions;
    public final byte kind;

    public MenuClickListener(ActionModeListener menu, List actions, byte kind) {
        this.menu = menu;
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            default: {
                // position indexes actions directly, so actions must hold exactly one Integer per
                // shown entry, in display order.
                HomeScreenView homeScreen = (HomeScreenView) menu.item;
                // The controller may be absent; the action still runs either way.
                if (homeScreen.menuController != null) {
                    homeScreen.menuController.dismissPending();
                }
                ((MainActivity) menu.activity).runDesktopMenuAction(((Integer) actions.get(position)).intValue());
                return;
            }
        }
    }
}
