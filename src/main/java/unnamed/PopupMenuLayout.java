/*
 * A LinearLayout that paints its own background. onDraw joins a rounded rectangle to a triangular
 * arrow, clips to that shape, and fills it with either the blurred snapshot slice or a plain
 * colour before the children draw on top. setAnchor moves the arrow and redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The card of a long-press menu: a rounded panel over a blurred copy of what lies behind it (when
 * a snapshot was taken), with a small arrow pointing at the item the menu belongs to.
 */
public final class PopupMenuLayout extends LinearLayout {
    public final boolean darkTheme;
    public final float density;
    public BlurredSnapshot backdrop;
    // The row of menu actions, set by ShortcutMenuPopup.buildContent.
    public View menuView;
    // Arrow position from the card's left edge, and whether the card sits above its anchor.
    public int anchorX;
    public boolean above;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Path cardPath = new Path();
    public final RectF cardRect = new RectF();
    // Height of the arrow over the card's edge, in pixels.
    public final int arrowSize;

    public PopupMenuLayout(Context context, boolean darkTheme, float density, BlurredSnapshot backdrop) {
        super(context);
        this.darkTheme = darkTheme;
        this.density = density;
        this.backdrop = backdrop;
        // LinearLayout skips onDraw by default, so without this call the card and the arrow would
        // never be painted.
        setWillNotDraw(false);
        // At density 2.75, the arrow is 8 * 2.75 = 22 px.
        int arrow = Math.round(8 * density);
        this.arrowSize = arrow;
        // The same padding at the top and the bottom keeps the children clear of the arrow band,
        // whichever side the arrow ends up on.
        setPadding(0, arrow, 0, arrow);
    }

    public final void setAnchor(int anchorX, boolean above) {
        this.anchorX = anchorX;
        this.above = above;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrow = this.arrowSize;
        float radius = 22 * this.density;
        this.cardRect.set(0, arrow, getWidth(), getHeight() - arrow);
        this.cardPath.reset();
        this.cardPath.addRoundRect(this.cardRect, radius, radius, Path.Direction.CW);
        // The arrow points down at the anchor when the card is above it, up when below.
        float ax = Math.max(radius, Math.min(getWidth() - radius, this.anchorX));
        Path tip = new Path();
        if (this.above) {
            // The arrow base starts 1 px inside the card, so the two shapes overlap and their
            // union has no seam.
            tip.moveTo(ax - arrow, this.cardRect.bottom - 1);
            tip.lineTo(ax, getHeight());
            tip.lineTo(ax + arrow, this.cardRect.bottom - 1);
        } else {
            tip.moveTo(ax - arrow, this.cardRect.top + 1);
            tip.lineTo(ax, 0);
            tip.lineTo(ax + arrow, this.cardRect.top + 1);
        }
        tip.close();
        this.cardPath.op(tip, Path.Op.UNION);

        int save = canvas.save();
        canvas.clipPath(this.cardPath);
        BlurredSnapshot snapshot = this.backdrop;
        // A missing or recycled bitmap falls back to the more opaque plain fill below, because
        // drawing a recycled bitmap throws.
        if (snapshot != null && snapshot.bitmap != null && !((Bitmap) snapshot.bitmap).isRecycled()) {
            // The snapshot is the content at a smaller scale; its part behind this card is drawn
            // stretched over the card.
            Bitmap bitmap = (Bitmap) snapshot.bitmap;
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            View root = getRootView();
            // Snapshot pixels per view pixel: a 270-wide snapshot of a 1080-wide root gives 0.25,
            // and when the root has no width the scale is 1.
            float scale = root != null && root.getWidth() > 0 ? (float) bitmap.getWidth() / root.getWidth() : 1.0f;
            // snapshot.x and snapshot.y are the snapshot's screen origin; a card at x = 540 over a
            // snapshot at 0 starts at 540 * 0.25 = 135 in the bitmap.
            int left = Math.round((loc[0] - snapshot.x) * scale);
            int top = Math.round((loc[1] - snapshot.y) * scale);
            Rect src = new Rect(left, top, left + Math.round(getWidth() * scale), top + Math.round(getHeight() * scale));
            canvas.drawBitmap(bitmap, src, new Rect(0, 0, getWidth(), getHeight()), this.bitmapPaint);
            // Alpha 0x99 (about 60%) lets the blurred slice show through the tint.
            this.fillPaint.setColor(this.darkTheme ? 0x99202024 : 0x99FFFFFF);
        } else {
            this.fillPaint.setColor(this.darkTheme ? 0xF0202024 : 0xF5FFFFFF);
        }
        canvas.drawPath(this.cardPath, this.fillPaint);
        // The clip is restored before super.onDraw, so it does not apply to what the layout draws
        // itself.
        canvas.restoreToCount(save);
        super.onDraw(canvas);
    }
}
