/*
 * Runnable that performs one of two view actions, chosen by its kind byte.
 */
package unnamed;

import android.view.View;

/**
 * A small task on one view, chosen by kind: 1 puts the pivot back at the view's centre once a
 * scale animation about another pivot has ended (FolderTileView after a resize); 18 redraws the
 * view (the depth wallpaper's next frame).
 */
public final class ViewTaskRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public ViewTaskRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // Centring the pivot makes later scales grow from the middle: a 200x100 view gets
                // the pivot (100, 50).
                this.view.setPivotX(this.view.getWidth() / 2.0f);
                this.view.setPivotY(this.view.getHeight() / 2.0f);
                return;
            // Every kind other than 1 falls through to here, not only 18.
            default:
                this.view.invalidate();
        }
    }
}
