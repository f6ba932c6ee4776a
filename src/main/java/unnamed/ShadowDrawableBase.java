/*
 * Base drawable with shadow padding helpers. The corner term adds radius × (1 − cos 45°) ≈ 0.293 ×
 * radius.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
   public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0D));

   public static float offsetForShadow(float value, float radius, boolean addCorner) {
      if(addCorner) {
         value = (float)((double)value + radius * (1.0D - COS_45_DEGREES));
      }

      return value;
   }

   /**
    * With value 4 and radius 10, offsetForShadow gives 6.93, while this gives 4 × 1.5 + 2.93 =
    * 8.93.
    */
   public static float scaleForShadow(float value, float radius, boolean addCorner) {
      if(addCorner) {
         value = (float)((double)(value * 1.5F) + radius * (1.0D - COS_45_DEGREES));
      } else {
         value *= 1.5F;
      }

      return value;
   }
}
