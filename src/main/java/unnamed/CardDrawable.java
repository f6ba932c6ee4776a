/*
 * Draws a rounded card, and optionally a stacked card behind it, caching both shapes until the
 * bounds or the inset change. draw recomputes the rectangles only when dirty is set.
 * onBoundsChange sets it, and callers set it after changing inset. The stack is drawn first so the
 * card covers its top. setAlpha and setColorFilter apply to the shared paint and trigger a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of a notification card: a rounded card, and when inset is above 0 (a collapsed
 * group) a narrower second card peeking out below it, inset pixels high. The mask variant draws
 * both in one opaque colour, to bound the card's ripple.
 */
public final class CardDrawable extends Drawable {
    public final int color;
    public final int stackColor;
    public final float radius;
    public final float stackInset;
    public final boolean mask;
    public float inset;
    /** Set when inset changed, so the shapes are measured again at the next draw. */
    public boolean dirty = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final RectF stack = new RectF();

    public CardDrawable(int color, int stackColor, float radius, float stackInset, boolean mask) {
        this.color = color;
        this.stackColor = stackColor;
        this.radius = radius;
        this.stackInset = stackInset;
        this.mask = mask;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        dirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            Rect b = getBounds();
            // The card ends inset pixels above the bottom, leaving that strip for the stack.
            card.set(b.left, b.top, b.right, b.bottom - inset);
            // The stack starts radius above the card's bottom, so its rounded top corners are
            // hidden under the card. For example, bounds 200 high with inset 12 and radius 16 put
            // the card at 0..188 and the stack at 172..200.
            stack.set(b.left + stackInset, b.bottom - inset - radius, b.right - stackInset, b.bottom);
            dirty = false;
        }
        // With inset 0 the stack would lie entirely under the card, so it is skipped.
        if (inset > 0) {
            // The mask variant paints opaque black, since only the covered area matters for a
            // ripple mask.
            paint.setColor(mask ? 0xFF000000 : stackColor);
            canvas.drawRoundRect(stack, radius, radius, paint);
        }
        paint.setColor(mask ? 0xFF000000 : color);
        canvas.drawRoundRect(card, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
