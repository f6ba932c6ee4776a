/*
 * ViewGroup that takes no part in measuring or layout: it measures itself as 0 by 0, ignores
 * layout requests, reports no children and stops invalidation at itself. Its one working method
 * lets callers draw any view through ViewGroup.drawChild onto the platform canvas held by a
 * WidgetStateHolder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class NoLayoutViewGroup extends ViewGroup { // ignores layout
    /**
     * Draws the given view with the ViewGroup drawing machinery even though the view is not a
     * counted child of this group.
     */
    public final void drawChildInto(WidgetStateHolder canvas, View view, long drawingTime) {
        Canvas emptyCanvas = CanvasHolder.EMPTY_CANVAS;
        // Draws through the platform Canvas of the holder; the child does not need to be counted by
        // getChildCount.
        super.drawChild(canvas.canvas, view, drawingTime);
    }


    public NoLayoutViewGroup(Context context) {
        super(context);
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public int getChildCount() {
        // Reporting zero children keeps the framework's traversal, drawing and event dispatch from
        // walking any attached children.
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // Returning null ends the upward invalidation walk here, so redraw requests from a child
        // do not reach this group's parents.
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }
}
