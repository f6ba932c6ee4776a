/*
 * One Runnable covers the several steps of a folder window, chosen by kind. Any other kind does
 * nothing, since the switch has no default.
 */
package unnamed;

import android.view.View;

/**
 * Steps of an open home folder (FolderWindow): kind 0 the card finished collapsing while an item
 * is dragged out, kind 1 a pending drag is cancelled, kind 2 the card finished collapsing on
 * close, kind 3 the background finished fading out, kind 4 an action was chosen in the menu of a
 * folder item, after which the folder closes.
 */
public final class FolderAction implements Runnable {
    public final FolderWindow window;
    public final byte kind;

    public FolderAction(FolderWindow window, byte kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 2:
                // The card is gone into its icon, which shows again.
                window.window.setVisibility(View.INVISIBLE);
                window.unhideSource();
                break;
            case 1:
                // Only the drag state is reset; the window stays open.
                window.resetDrag();
                break;
            case 3:
                // Runs only after the fade has ended, so the window is not taken away while it is
                // still visible.
                window.host.removeFolder(window);
                break;
            case 4:
                window.dismiss();
                break;
        }
    }
}
