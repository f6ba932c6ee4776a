/*
 * An item decoration that, before the rows draw, spans one rounded rectangle from the topmost to
 * the bottommost visible child. Both paints are configured once, and the rect is reused on every
 * frame, so onDraw allocates nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the drawer's search results on one rounded card: a fill behind the visible rows and a thin
 * rim around them.
 */
public final class DrawerAdapter extends RecyclerView.ItemDecoration {
    public final DrawerController controller;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cardRect = new RectF();

    public DrawerAdapter(DrawerController controller) {
        this.controller = controller;
        fillPaint.setStyle(Paint.Style.FILL);
        rimPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (count == 0) {
            return;
        }
        // The edges start at opposite extremes, so the first child sets both of them.
        float top = Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Translation is added so the card follows rows that are animating, not only their
            // laid-out place; for example, a row at top 200 moved by -40 puts the card's top at
            // 160.
            top = Math.min(top, child.getTop() + child.getTranslationY());
            bottom = Math.max(bottom, child.getBottom() + child.getTranslationY());
        }
        // Horizontally, the card spans the list between its paddings, whatever the children's
        // widths are.
        cardRect.set(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        float radius = controller.dpToPx(16.0f);
        // The rim is one dp wide, but never thinner than a pixel.
        rimPaint.setStrokeWidth(Math.max(1, controller.dpToPx(1.0f)));
        // The fill is drawn first and the rim second, so the rim lies over the fill's edge.
        canvas.drawRoundRect(cardRect, radius, radius, fillPaint);
        canvas.drawRoundRect(cardRect, radius, radius, rimPaint);
    }
}
