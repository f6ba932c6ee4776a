/*
 * Adds two rows to a desktop menu for a folder shortcut; each row tells listener which one was
 * chosen (0 open, 1 remove).
 */
package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/** Long-press menu of a file-folder shortcut: open the folder and remove the shortcut. */
public class FileFolderContextMenu extends DesktopMenuPanel {
    public final OnViewClickListener listener;
    public final DesktopView desktopView;

    public FileFolderContextMenu(Context context, OnViewClickListener listener, DesktopView desktopView) {
        super(context);
        this.listener = listener;
        this.desktopView = desktopView;
    }

    public void createMenu(ViewItem item) {
        addRow(R.string.open, () -> {
            // Opening goes through MainActivity as if a folder entry with the item's label and pkg
            // were clicked. With any other context nothing opens, but the listener is still told.
            if (context instanceof MainActivity)
                ((MainActivity) context).onItemClickListener(new AppLaunchInfo(item.label, false,
                        R.drawable.filetype_dir, item.pkg, false), "");
            listener.onItemClick(0, 0);
        });
        addRow(R.string.remove, () -> {
            removeFromDesktop(item);
            // Redraws the desktop so the removed shortcut disappears.
            desktopView.invalidate();
            listener.onItemClick(1, 0);
        });
    }
}
