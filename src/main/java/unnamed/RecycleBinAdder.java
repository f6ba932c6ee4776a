/*
 * Builds the recycle bin's desktop item on the pager's current page and passes it to the activity.
 * The bin folder is listed on every run, so the picture shows what the folder holds at that
 * moment.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;

/**
 * Puts the recycle bin's icon on the page shown for the shortcut picker, off the UI thread: its
 * picture tells whether the bin holds files. Kind 0 places it on the picker's cell, kind 1 leaves
 * the cell to the page.
 */
public final class RecycleBinAdder implements Runnable {
    public final ShortcutDialogClickListener listener;
    public final byte kind;

    public RecycleBinAdder(ShortcutDialogClickListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ShortcutPickerDialog state = listener.settings;
        MainActivity activity = (MainActivity) state.context;
        File[] files = FileUtils.getRecycleBinFolder().listFiles();
        // A null listing, such as a missing or unreadable folder, counts as empty, the same as a
        // zero-length array.
        String picture = files != null && files.length > 0 ? "recycle_bin_filled" : "recycle_bin";
        String label = activity.getString(R.string.recycle_bin);
        int page = activity.pager.getCurrentItem();
        // Kind 0 passes the picker's cellX and recycleBinCellY, while any other kind uses the
        // shorter constructor without a cell. In both cases -1 and null are handed to
        // addDesktopItem.
        activity.addDesktopItem(kind == 0 ? new ViewItem(label, "SystemIcon", picture, "computer.recycle.bin", true, false, state.cellX, state.recycleBinCellY, page)
                : new ViewItem(label, "SystemIcon", picture, "computer.recycle.bin", page), -1, null);
    }
}
