/*
 * Draws one circular page-indicator dot at a given centre, taking radius, stroke width and colours
 * from the painter's config. The dot's position is compared with the selected position to choose
 * its colour. The animation type decides whether the radius is scaled and whether a ring or a
 * filled disc is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class CircleIndicatorDrawer {
    public IndicatorPainter fillPaints;
    public AnimationValue moveAnimation;
    public AnimationValue radiusAnimation;
    public IndicatorPainter selectedPaints;
    public AnimationValue widthAnimation;
    public IndicatorPainter unselectedPaints;
    public PaintedDrawable coordinator;
    public AnimationValue ringAnimation;
    public AnimationValue fadeAnimation;
    public AnimationValue progressAnimation;
    public int position;
    public int centerX;
    public int centerY;

    /**
     * inverse swaps which scale type enlarges the dot; the centre and position come from the
     * fields, which must be set before the call.
     */
    public final void draw(Canvas canvas, boolean inverse) {
        // Nothing is drawn while moveAnimation is null.
        if (moveAnimation != null) {
            IndicatorPainter painter = this.fillPaints;
            int position = this.position;
            int x = this.centerX;
            int y = this.centerY;
            IndicatorConfig config = (IndicatorConfig) painter.config;
            float radius = config.radius;
            int strokeWidth = config.strokeWidth;
            float scaleFactor = config.scaleFactor;
            int color = config.selectedColor;
            int unselectedColor = config.unselectedColor;
            int selectedPosition = config.selectedPosition;
            AnimationType type = config.getAnimationType();
            // The radius is multiplied by scaleFactor for SCALE when not inverse, or for
            // SCALE_DOWN when inverse; for example, radius 6 with scale 1.5 is drawn as 9. Because
            // && binds tighter than ||, each type is tested together with its own inverse
            // condition.
            if (type == AnimationType.SCALE && !inverse || type == AnimationType.SCALE_DOWN && inverse) {
                radius *= scaleFactor;
            }
            // Every dot other than the selected one uses the unselected colour.
            if (position != selectedPosition) {
                color = unselectedColor;
            }
            Paint paint;
            // Unselected dots of a fill animation are drawn as rings
            if (type == AnimationType.FILL && position != selectedPosition) {
                paint = (Paint) painter.strokePaint;
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = (Paint) painter.fillPaint;
            }
            // The colour is set on a Paint shared through the painter, so that paint keeps the
            // last dot's colour after the call.
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
