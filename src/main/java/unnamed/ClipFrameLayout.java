/*
 * Scales only the drawing of its children by the public scale field, around the top-left origin.
 * Layout sizes and touch handling keep the unscaled geometry.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

/** A frame that draws its content scaled by scale (1 draws it as it is), clipped to the frame. */
public class ClipFrameLayout extends FrameLayout {
    public float scale = 1.0f;

    public ClipFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // At scale 1, drawing goes straight through, with no save or restore.
        if (this.scale == 1.0f) {
            super.dispatchDraw(canvas);
            return;
        }
        // Saving before scaling and restoring to that exact count keeps the scale from carrying
        // over into whatever the parent draws after this view.
        int save = canvas.save();
        canvas.scale(this.scale, this.scale);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
