/*
 * Every kind takes the same default branch. It checks that the activity is usable and that the
 * item is still in the dock before it touches the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * Main-thread step of a dock icon drawn off it; kind 0 shows a dock folder's icon grid, unless the
 * folder left the dock meanwhile.
 */
public final class DockUiTask implements Runnable {
    public final MainActivity activity;
    public final ImageView imageView;
    public final HomeDock homeDock;
    public final DockItem item;
    public final Bitmap bitmap;
    public final byte kind;

    public DockUiTask(MainActivity activity, ImageView imageView, HomeDock homeDock, DockItem item, Bitmap bitmap, byte kind) {
        this.activity = activity;
        this.imageView = imageView;
        this.homeDock = homeDock;
        this.item = item;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Both checks run before any change to the view, so a closed activity or a removed
                // item leaves the view as it was.
                if (ActivityStateUtil.isUnavailable(activity) || homeDock.indexOfItem(item) < 0) {
                    return;
                }
                // The bitmap is wrapped with the activity's resources, so the drawable uses the
                // screen's density.
                activity.setIconDrawable(imageView, new BitmapDrawable(activity.getResources(), bitmap));
                // The background is cleared only on this successful path; a skipped run keeps the
                // old background.
                imageView.setBackground(null);
                return;
        }
    }
}
