/*
 * Draws the current time above the date, centered and scaled to fit the bounds, and keeps itself
 * current by scheduling tickRunnable just past each wall-clock minute. The constructor sets a
 * density-based intrinsic size and configures two Paint objects that setAlpha, setColorFilter and
 * draw all mutate. Each draw re-reads the locale and the 12/24-hour setting and reschedules the
 * tick; setVisible cancels the tick when hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.Locale;

public final class ClockWidgetDrawable extends Drawable {
    public final int intrinsicHeight;
    public final int intrinsicWidth;
    public final String timePattern12h = "hmma";
    public final String datePattern = "EEEdMMM";
    public final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    public final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    public final Context appContext;
    public final DispatchRunnable6 tickRunnable = new DispatchRunnable6(this, (byte) 11);

    public ClockWidgetDrawable(Context context) {
        this.appContext = context.getApplicationContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2.0, 90 gives 180 px and 50.25 gives 100.5, which Math.round
        // turns into 101.
        this.intrinsicWidth = Math.round(90.0f * density);
        this.intrinsicHeight = Math.round(50.25f * density);
        int textColor = -15139842;
        this.timePaint.setColor(textColor);
        this.timePaint.setTypeface(Typeface.create("sans-serif", 0));
        this.timePaint.setTextAlign(Paint.Align.CENTER);
        this.datePaint.setColor(textColor);
        this.datePaint.setTypeface(Typeface.create("sans-serif", 0));
        this.datePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        this.timePaint.setAlpha(alpha);
        this.datePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.timePaint.setColorFilter(colorFilter);
        this.datePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds also skip the rescheduling at the end of draw, so ticking stops until a
        // draw with non-empty bounds.
        if (bounds.isEmpty()) {
            return;
        }
        Locale locale = Locale.getDefault();
        Date now = new Date();
        // The 24-hour choice is read from the system setting on every draw, so a change in that
        // setting shows at the next redraw.
        String timePattern = DateFormat.is24HourFormat(this.appContext) ?
                DateFormat.getBestDateTimePattern(locale, "HHmm") :
                DateFormat.getBestDateTimePattern(locale, this.timePattern12h);
        String timeText = DateFormat.format(timePattern, now).toString();
        String dateText = DateFormat.format(DateFormat.getBestDateTimePattern(locale, this.datePattern), now).toString();
        float timeBoxHeight = bounds.height() * 0.62f;
        float availableWidth = bounds.width() * 0.98f;
        // Width scales linearly with text size, so measuring at 100 yields the size that fills 98%
        // of the width, capped at 95% of the top 62% band. For bounds 180×100 and a time measuring
        // 250 at size 100, the width limit 70.56 loses to the cap 58.9; empty text measures 0 and
        // falls back to the cap.
        this.timePaint.setTextSize(100.0f);
        float timeTextWidth = this.timePaint.measureText(timeText);
        float timeTextSize = Math.min(timeBoxHeight * 0.95f, timeTextWidth > 0.0f ? (100.0f * availableWidth) / timeTextWidth : timeBoxHeight);
        this.timePaint.setTextSize(timeTextSize);
        float dateTextSize = timeTextSize * 0.42f;
        this.datePaint.setTextSize(dateTextSize);
        float dateTextWidth = this.datePaint.measureText(dateText);
        // The date starts at 42% of the time size and shrinks by the same linear ratio only if it
        // is wider than the available width.
        if (dateTextWidth > availableWidth) {
            this.datePaint.setTextSize((availableWidth * dateTextSize) / dateTextWidth);
        }
        float centerX = bounds.exactCenterX();
        Paint.FontMetrics timeFontMetrics = this.timePaint.getFontMetrics();
        float timeTextHeight = timeFontMetrics.descent - timeFontMetrics.ascent;
        // Centers the ascent-to-descent box in the band; ascent is negative, so subtracting it
        // moves from the box top down to the baseline.
        canvas.drawText(timeText, centerX, ((bounds.top + ((timeBoxHeight - timeTextHeight) / 2.0f)) - timeFontMetrics.ascent), this.timePaint);
        Paint.FontMetrics dateFontMetrics = this.datePaint.getFontMetrics();
        float dateAreaHeight = bounds.height() - timeBoxHeight;
        canvas.drawText(dateText, centerX, (((bounds.top + timeBoxHeight) + ((dateAreaHeight - (dateFontMetrics.descent - dateFontMetrics.ascent)) / 2.0f)) - dateFontMetrics.ascent), this.datePaint);
        // Redraw shortly after the next minute boundary.
        unscheduleSelf(this.tickRunnable);
        // Unscheduling first leaves a single pending tick however often draw runs. At 12:00:30.000
        // the delay is 60050 − 30000 = 30050 ms, landing 50 ms after 12:01.
        scheduleSelf(this.tickRunnable, SystemClock.uptimeMillis() + (60050 - (System.currentTimeMillis() % 60000)));
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Hiding cancels the pending tick; becoming visible again requests a redraw, and draw then
        // schedules the next tick.
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            unscheduleSelf(this.tickRunnable);
        } else if (changed) {
            invalidateSelf();
        }
        return changed;
    }
}
