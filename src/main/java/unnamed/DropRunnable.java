/*
 * Runnable that hands a drawer drop back to DrawerReorderController. Kind 0 starts the animation
 * of the floating icon toward the app's slot. Every other kind removes the icon and refreshes the
 * app's visibility in the activity's allApps2 list.
 */
package unnamed;

import android.widget.ImageView;

import com.mh.xiaomilauncher.model.AppDetail;

/**
 * Drop of a drawer drag. Kind 0 runs after the list laid out the new order and animates the icon
 * into its slot; kind 1 ends that animation, removing the overlay and showing the app's slot.
 */
public final class DropRunnable implements Runnable {
    public final DrawerReorderController controller;
    public final ImageView view;
    public final AppDetail app;
    public final byte kind;

    public DropRunnable(DrawerReorderController controller, ImageView view, AppDetail app, byte kind) {
        this.controller = controller;
        this.view = view;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                controller.animateDropToSlot(view, app);
                return;
            default:
                // A null view skips only the detach; the visibility update below still runs, so
                // the app's slot is refreshed either way.
                if (view != null) {
                    DrawerReorderController.detachView(view);
                }
                controller.updateItemVisibility(controller.host.activity.allApps2, app);
                return;
        }
    }
}
