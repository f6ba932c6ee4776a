/*
 * Draws a white face, optional hour marks and three hands from the current time each time it is
 * drawn. After each draw it schedules tick for the start of the next second, and hiding it cancels
 * that. All shapes scale with the radius, and stroke widths have pixel minimums, so small sizes
 * stay visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * A live analog clock: a round face with hour, minute and second hands at the current time,
 * redrawn every second while it is visible. sharedStyle 1 adds the twelve hour marks.
 */
public final class AnalogClockDrawable extends Drawable {
    /**
     * Static, so it holds for every clock at once; a change shows on each clock's next draw.
     */
    public static int sharedStyle;

    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;
    /**
     * Scheduled by draw and removed by draw and setVisible through the Drawable callback.
     */
    public final Runnable tick = new DispatchRunnable(this, (byte) 2);

    public AnalogClockDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        facePaint.setColor(0xFFFFFFFF);
        handPaint.setColor(0xFF202020);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setColor(0xFFE53935);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The radius comes from the shorter side, so the face fits the bounds. Empty bounds return
        // before anything is scheduled, so no tick chain starts.
        float r = Math.min(bounds.width(), bounds.height()) / 2f;
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, facePaint);
        if (sharedStyle == 1) {
            handPaint.setStrokeWidth(Math.max(1f, r * 0.03f));
            for (int i = 0; i < 12; i++) {
                double a = Math.toRadians(i * 30);
                // Angles run clockwise from 12 o'clock, so x uses sin and y uses -cos. Each mark
                // goes from 82% to 92% of the radius, every 30°.
                canvas.drawLine(cx + (float) Math.sin(a) * r * 0.82f, cy - (float) Math.cos(a) * r * 0.82f,
                        cx + (float) Math.sin(a) * r * 0.92f, cy - (float) Math.cos(a) * r * 0.92f, handPaint);
            }
        }
        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        // HOUR is 0–11, and every hand adds the fraction of the smaller unit. At 3:30:00, minutes
        // is 30 (180°) and hours is 3.5 (105°).
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        handPaint.setStrokeWidth(Math.max(2f, r * 0.08f));
        drawHand(canvas, cx, cy, hours * 30f, r * 0.5f, handPaint);
        handPaint.setStrokeWidth(Math.max(1.5f, r * 0.05f));
        drawHand(canvas, cx, cy, minutes * 6f, r * 0.72f, handPaint);
        secondPaint.setStrokeWidth(Math.max(1f, r * 0.02f));
        drawHand(canvas, cx, cy, seconds * 6f, r * 0.8f, secondPaint);
        canvas.drawCircle(cx, cy, Math.max(2f, r * 0.05f), secondPaint);
        // Next redraw at the start of the next second
        unscheduleSelf(tick);
        // The delay is one second minus the milliseconds already into this second; at 400 ms past,
        // the next draw comes 600 ms later. Unscheduling first keeps a single tick pending.
        scheduleSelf(tick, SystemClock.uptimeMillis() + 1000L - System.currentTimeMillis() % 1000L);
    }

    public static void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, Paint paint) {
        double a = Math.toRadians(degrees);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * length, cy - (float) Math.cos(a) * length, paint);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Only hiding acts here; once visible again the clock restarts its tick on its next draw.
        if (!visible) {
            unscheduleSelf(tick);
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public int getIntrinsicWidth() {
        // 96 dp square; at density 2 that is 192 px.
        return Math.round(96 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(96 * density);
    }

    @Override
    public void setAlpha(int alpha) {
        facePaint.setAlpha(alpha);
        handPaint.setAlpha(alpha);
        secondPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        facePaint.setColorFilter(colorFilter);
        handPaint.setColorFilter(colorFilter);
        secondPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the round face leaves the corners of its bounds empty.
        return PixelFormat.TRANSLUCENT;
    }
}
