/*
 * Draws an icon over a glow that is painted once in the constructor and, while running, pulses in
 * opacity and size. The constructor sizes a square glow canvas from the icon width, the canvas
 * size and the intensity, and paints three glow layers into it. It then stores the glow padding
 * and icon width as fractions of the canvas, so draw can scale both to any bounds. start picks
 * random phases, records the start time and schedules frameCallback, and draw derives the pulse
 * from the time elapsed since that start. stop unschedules the callback, and later draws show a
 * steady, full glow.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.Random;

public final class AnimatableHolder extends Drawable implements Animatable {
   public static final float[] PULSE_AMPLITUDES = new float[]{0.5F, 0.32F, 0.18F};
   public static final float[] PULSE_PERIODS = new float[]{2.3F, 1.37F, 0.71F};
   public int alpha;
   public boolean running;
   public final MultiTaskRunnable frameCallback;
   public final Bitmap glowBitmap;
   public final Paint glowPaint;
   public final float glowScale;
   public final Bitmap iconBitmap;
   public final Paint iconPaint;
   public final float iconScale;
   /**
    * Three random offsets in [0, 1), one per sine term in draw, so the pulse pattern differs after
    * each start.
    */
   public final float[] phases;
   public final Random random;
   public long startTime;
   public final int size;
   public final RectF bounds;

   public AnimatableHolder(Resources resources, Bitmap sourceBitmap, TwinkleMeta meta) {
      super();
      this.random = new Random();
      this.phases = new float[3];
      this.glowPaint = new Paint(3);
      this.iconPaint = new Paint(3);
      this.bounds = new RectF();
      this.alpha = 255;
      this.frameCallback = new MultiTaskRunnable(this, (byte)11);
      this.iconBitmap = meta.bitmap;
      int canvasSize = meta.canvasSize;
      int iconWidth = this.iconBitmap.getWidth();
      int inset = (canvasSize - iconWidth) / 2;
      // Intensity below 70 is raised to 70, so this factor is never below 0.7.
      float intensity = (float)Math.max(meta.intensity, 70) / 100.0F;
      float canvasSizeF = (float)canvasSize;
      // With canvasSize 100 and intensity 70 (factor 0.7), glowPadding is round(15.4) = 15 and the
      // glow canvas is 130 px square; an 80 px icon then gives inset 10 and iconOffset 25.
      int glowPadding = Math.round(0.22F * canvasSizeF * intensity);
      int iconOffset = inset + glowPadding;
      int glowCanvasSize = glowPadding * 2 + canvasSize;
      this.glowBitmap = Bitmap.createBitmap(glowCanvasSize, glowCanvasSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(this.glowBitmap);
      float alphaScale = StringUtil.interpolate(intensity, 0.6F, 1.0F, 1.15F);

      for(int layer = 0; layer < 3; ++layer) {
         // Each layer's alpha is scaled by alphaScale, rounded and capped at 255, and its glow is
         // drawn at iconOffset with a radius scaled from iconOffset.
         int layerAlpha = Math.min(255, Math.round(BitmapUtils.GLOW_ALPHAS[layer] * alphaScale));
         BitmapUtils.drawGlow(canvas, this.iconBitmap, iconOffset, (float)iconOffset * BitmapUtils.GLOW_RADII[layer], meta.glowColor, layerAlpha);
      }

      // Both scales are fractions of canvasSize; in the example above glowScale is 0.15 and
      // iconScale is 0.8.
      this.glowScale = (float)glowPadding / canvasSizeF;
      this.iconScale = (float)iconWidth / canvasSizeF;
      // The intrinsic size is the source bitmap's display-scaled width divided by one plus twice
      // its padding fraction, and is never below 1.
      this.size = Math.max(1, Math.round((float)sourceBitmap.getScaledWidth(resources.getDisplayMetrics()) / (BitmapUtils.paddingFraction(sourceBitmap) * 2.0F + 1.0F)));
   }

   @Override
   public final void draw(Canvas canvas) {
      Bitmap iconBitmap = this.iconBitmap;
      // Nothing is drawn once either bitmap has been recycled.
      if(!iconBitmap.isRecycled()) {
         Bitmap glowBitmap = this.glowBitmap;
         if(!glowBitmap.isRecycled()) {
            Rect rect = this.getBounds();
            float centerX = rect.exactCenterX();
            float centerY = rect.exactCenterY();
            float width = (float)rect.width();
            float pulse;
            if(this.running) {
               float elapsed = (float)(SystemClock.uptimeMillis() - this.startTime) / 1000.0F;
               pulse = 0.0F;

               // The amplitudes 0.5, 0.32 and 0.18 sum to 1, and each sine is mapped to [0, 1], so
               // pulse stays within [0, 1].
               for(int i = 0; i < 3; ++i) {
                  double phase = elapsed / PULSE_PERIODS[i] + this.phases[i];
                  pulse += ((float)Math.sin(phase * 6.283185307179586D) * 0.5F + 0.5F) * PULSE_AMPLITUDES[i];
               }
            } else {
               // When stopped, the glow is shown at its largest size and highest opacity.
               pulse = 1.0F;
            }

            // A pulse from 0 to 1 maps glow opacity from 0.72 to 1 and glow size from 0.965 to
            // 1.035 times its base.
            float glowAlpha = 0.28F * pulse + 0.72F;
            float glowGrowth = (pulse * 2.0F - 1.0F) * 0.035F + 1.0F;
            // The glow bitmap covers the canvas plus padding on each side, so its half-width
            // relative to the bounds is 0.5 + glowScale; width 100, glowScale 0.15 and pulse 1
            // give 0.65 × 100 × 1.035 ≈ 67.3.
            float glowHalf = (this.glowScale + 0.5F) * width * glowGrowth;
            RectF bounds = this.bounds;
            bounds.set(centerX - glowHalf, centerY - glowHalf, centerX + glowHalf, glowHalf + centerY);
            Paint glowPaint = this.glowPaint;
            // Glow opacity is multiplied by the drawable alpha: alpha 255 at glowAlpha 0.72 gives
            // 184.
            glowPaint.setAlpha(Math.round(glowAlpha * 255.0F * (float)this.alpha / 255.0F));
            canvas.drawBitmap(glowBitmap, (Rect)null, bounds, glowPaint);
            // The icon is centered and does not pulse; width 100 with iconScale 0.8 gives a
            // half-size of 40.
            float iconHalf = width * this.iconScale / 2.0F;
            bounds.set(centerX - iconHalf, centerY - iconHalf, centerX + iconHalf, centerY + iconHalf);
            Paint iconPaint = this.iconPaint;
            iconPaint.setAlpha(this.alpha);
            canvas.drawBitmap(iconBitmap, (Rect)null, bounds, iconPaint);
         }
      }

   }

   @Override
   public final int getIntrinsicHeight() {
      return this.size;
   }

   @Override
   public final int getIntrinsicWidth() {
      return this.size;
   }

   @Override
   public final int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT, because the glow is drawn with partial alpha.
      return -3;
   }

   @Override
   public final boolean isRunning() {
      return this.running;
   }

   @Override
   public final void setAlpha(int alpha) {
      // Stored for the next draw: the icon uses it directly, and the glow multiplies it by the
      // pulse opacity.
      this.alpha = alpha;
      this.invalidateSelf();
   }

   @Override
   public final void setColorFilter(ColorFilter colorFilter) {
      this.glowPaint.setColorFilter(colorFilter);
      this.iconPaint.setColorFilter(colorFilter);
      this.invalidateSelf();
   }

   @Override
   public final void start() {
      // Calling start while already running keeps the existing start time and phases.
      if(!this.running) {
         this.running = true;
         this.startTime = SystemClock.uptimeMillis();
         int count = this.phases.length;

         for(int i = 0; i < count; ++i) {
            this.phases[i] = this.random.nextFloat();
         }

         // The first frame callback is scheduled 16 ms after start; draw itself schedules nothing,
         // so any further animation relies on frameCallback.
         this.scheduleSelf(this.frameCallback, this.startTime + 16L);
      }

   }

   @Override
   public final void stop() {
      this.running = false;
      // Once running is cleared, any later draw uses the steady pulse of 1.
      this.unscheduleSelf(this.frameCallback);
   }
}
