/*
 * Draws the current month, redrawn every minute. The month title sits at the top, above a
 * seven-column grid of days. The grid starts on the locale's first day of the week, circles today
 * in the accent colour and fades past days to half alpha. In compact bounds only a short date line
 * is drawn.
 */
package com.game.studio.launcherwidgets.widgets;

import android.graphics.Paint;
import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ColorUtils;
import unnamed.DrawContext;
import unnamed.Widget;

/** The widget kit's type "calendar": this month's days under its name, today marked; compact, today's date alone. */
public final class CalendarWidget implements Widget {
    @Override
    public String getType() {
        return "calendar";
    }

    @Override
    public long getUpdateInterval() {
        return 60_000L;
    }

    @Override
    public void draw(DrawContext ctx) {
        Calendar today = Calendar.getInstance();
        RectF b = ctx.bounds;
        Paint title = DrawContext.createPaint(ctx, ctx.theme.textSize, "bold", "center", 2);
        if (ctx.isCompact()) {
            String date = new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(today.getTime());
            DrawContext.drawTextLine(ctx, date, title, DrawContext.centerBaseline(ctx, title), 0.0F, 56);
            return;
        }
        String month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today.getTime());
        DrawContext.drawTextLine(ctx, month, title, b.top - title.getFontMetrics().ascent, 0.0F, 56);
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Counts the columns before day 1. E.g. a month starting on Wednesday (4) gives 3 with a
        // Sunday-first week (1) and 2 with a Monday-first week (2); the +7 keeps the result
        // non-negative.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        int days = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks: an offset of 3 with 31 days gives (3+31+6)/7 = 5 rows.
        int rows = (offset + days + 6) / 7;
        // The grid starts 1.2 title lines below the top of the bounds.
        float top = b.top + ctx.lineHeight(title) * 1.2F;
        float cellW = b.width() / 7.0F;
        float cellH = (b.bottom - top) / rows;
        // Day numbers use 60% of a cell's height or 80% of the theme text size, whichever is
        // smaller.
        Paint day = DrawContext.createPaint(ctx, Math.min(cellH * 0.6F, ctx.theme.textSize * 0.8F), null, "center", 6);
        Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        mark.setColor(ctx.theme.accentColor);
        for (int d = 1; d <= days; d++) {
            // The cell index gives column cell%7 and row cell/7; e.g. an offset of 3 puts day 5 in
            // cell 7, the first column of the second row.
            int cell = offset + d - 1;
            float cx = b.left + cellW * (cell % 7 + 0.5F);
            float cy = top + cellH * (cell / 7 + 0.5F);
            if (d == today.get(Calendar.DAY_OF_MONTH)) {
                ctx.canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.48F, mark);
            }
            day.setColor(d < today.get(Calendar.DAY_OF_MONTH) ? ColorUtils.withAlpha(0.5F, ctx.getForegroundColor()) : ctx.getForegroundColor());
            // Shifting the baseline by half of ascent plus descent centres the digits vertically
            // on cy.
            ctx.canvas.drawText(String.valueOf(d), cx, cy - (day.getFontMetrics().ascent + day.getFontMetrics().descent) / 2.0F, day);
        }
    }
}
