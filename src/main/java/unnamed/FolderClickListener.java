/*
 * One listener serves two owners, told apart by the type of target. With a FolderWindow it handles
 * the click itself. Otherwise a click, or a direct call to run, opens the File in arg on a
 * FileExplorerFragment. The two-argument constructor leaves arg null, and arg is read only on the
 * file explorer path.
 */
package unnamed;

import android.view.View;

import java.io.File;

/**
 * Taps around an open home folder: kind 0 a tile (the app opens and the folder closes), kind 1
 * the scrim beside the card (the folder closes). In the file explorer's path bar (the three-value
 * form), kind 0 a folder inside the recycle bin and kind 1 a folder of the path: either opens.
 */
public final class FolderClickListener implements View.OnClickListener, Runnable {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public FolderClickListener(Object target, byte kind) {
        this(target, null, kind);
    }

    public FolderClickListener(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof FolderWindow) {
            FolderWindow window = (FolderWindow) target;
            switch (kind) {
                case 0: {
                    // Kind 0 is set on tiles, so view has to be a FolderTileView or the cast
                    // throws.
                    HomeItem item = ((FolderTileView) view).getItem();
                    HomeCallbacks callbacks = window.homeScreen.callbacks;
                    // With no item or no callbacks nothing launches, but the folder still closes.
                    if (item != null && callbacks != null)
                        callbacks.onItemSelected(item);
                    window.dismiss();
                    break;
                }
                case 1:
                    // A tap while dragging leaves the folder open.
                    if (!window.dragging)
                        window.dismiss();
                    break;
            }
            return;
        }
        run();
    }

    @Override
    public void run() {
        // Kinds 0 and 1 do the same thing; any other kind does nothing.
        switch (kind) {
            case 0:
            case 1:
                ((FileExplorerFragment) target).openEntry((File) arg);
                break;
        }
    }
}
