/*
 * Draw callback for a round indicator. It fills a circle of half the smaller canvas side in
 * outerColor, strokes an inner ring, draws a line from the center upward in arcColor and one
 * toward the right in innerColor, and finishes with a small circle in arcColor. All sizes scale
 * with that radius, so the figure keeps its proportions at any size.
 */
package unnamed;

import kotlin.Unit;

public final class SpinnerDrawable2 implements Computation {

   public final long innerColor;
   public final long outerColor;
   public final long arcColor;


   public SpinnerDrawable2(long outerColor, long innerColor, long arcColor) {
      this.outerColor = outerColor;
      this.innerColor = innerColor;
      this.arcColor = arcColor;
   }

   @Override
   public final Object invoke(Object argument) {
      DrawContext scope = (DrawContext) argument;

      // For example, a 100 by 80 canvas gives a radius of 40.
      float radius = Sizes.minDimension(scope.getSize()) / 2.0F;
      DrawContext.drawCircle(scope, this.outerColor, radius, 0L, null, 124);
      // The ring is 0.16 times the radius wide and sits on a circle of 0.82 times the radius; with
      // radius 40, that is a stroke of 6.4 on radius 32.8.
      Stroke ring = new Stroke(radius * 0.16F, 0.0F, 0, 0, 30);
      long innerColor = this.innerColor;
      DrawContext.drawCircle(scope, innerColor, radius * 0.82F, 0L, ring, 108);

      long center = scope.getCenter();
      // offsets pack x in the high 32 bits and y in the low 32 bits
      float topX = Float.intBitsToFloat((int)(scope.getCenter() >> 32));
      // Screen y grows downward, so subtracting 0.55 times the radius puts the end point above the
      // center, 22 pixels up for radius 40.
      float topY = Float.intBitsToFloat((int)(scope.getCenter() & 0xffffffffL)) - 0.55F * radius;
      long top = (long)Float.floatToRawIntBits(topX) << 32 | Float.floatToRawIntBits(topY) & 0xffffffffL;
      float lineWidth = radius * 0.12F;
      long arcColor = this.arcColor;
      scope.drawLine(arcColor, center, top, lineWidth);

      long secondCenter = scope.getCenter();
      // The second line ends 0.42 times the radius right of the center and one line width below
      // it, and is drawn in innerColor with a width of 0.1 times the radius.
      float sideX = 0.42F * radius + Float.intBitsToFloat((int)(scope.getCenter() >> 32));
      float sideY = Float.intBitsToFloat((int)(scope.getCenter() & 0xffffffffL)) + lineWidth;
      long sideXBits = Float.floatToRawIntBits(sideX);
      int sideYBits = Float.floatToRawIntBits(sideY);
      float dotRadius = radius * 0.1F;
      scope.drawLine(innerColor, secondCenter, sideXBits << 32 | sideYBits & 0xffffffffL, dotRadius);

      DrawContext.drawCircle(scope, arcColor, dotRadius, 0L, null, 124);

      // Computation returns an Object, so the drawing lambda returns Unit.INSTANCE.
      return Unit.INSTANCE;
   }
}
