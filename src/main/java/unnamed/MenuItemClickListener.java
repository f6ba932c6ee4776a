package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

/**
 * Tab of a store screen's bottom bar; a tap opens the tab's page. Kind 3 catalogue, 4 store,
 * 5 wallpapers.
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

    @Override
    public final void onClick(View view) {
        switch (kind) {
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
