/*
 * Gives the platform an oval outline taken from the watch face view's outlineRect. The rect is
 * read on every call, so the outline follows the view's current value; the View argument is not
 * consulted.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a watch face without a device frame to its round dial (kind 2). */
public final class OutlineProvider extends ViewOutlineProvider {
    public final WatchFaceView view;
    public final byte kind;

    public OutlineProvider(WatchFaceView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View v, Outline outline) {
        outline.setOval(view.outlineRect);
    }
}
