package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

/**
 * Tab of a store screen's bottom bar; a tap opens the tab's page. Kind 3 catalogue, 4 store,
 * 5 wallpapers. Kind 6: a bubble of the edit-mode menu; a tap runs its desktop-menu action.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final Object activity;
    public final int index;
    public final byte kind;

    public MenuItemClickListener(Object activity, int index, byte kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    public MenuItemClickListener(EditModeController controller, int action, ImageView button) {
        this(controller, action, (byte) 6);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                EditModeController controller = (EditModeController) activity;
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
            default:
                ((WallpapersActivity) activity).selectTab(index);
                return;
        }
    }
}
