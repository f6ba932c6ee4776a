/*
 * Builds the ad item's long-press menu as two rows in order, Open then Remove. Open rebuilds the
 * item as an AppLaunchInfo and passes it, with the item's time, to MainActivity's click handler,
 * doing nothing when the menu's context is not a MainActivity.
 */
package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

/** Long-press menu of an ad app icon: open it (or its store page) and remove it. */
public class AdAppContextMenu extends DesktopMenuPanel {

    public AdAppContextMenu(Context context) {
        super(context);
    }

    public void createMenu(ViewItem item) {
        addRow(R.string.open, () -> {
            if (context instanceof MainActivity)
                ((MainActivity) context).onItemClickListener(new AppLaunchInfo(item.userId, item.label, true,
                        item.pkg, item.url, item.time, item.isCurrentUser), item.time);
        });
        addRow(R.string.remove, () -> removeFromDesktop(item));
    }
}
