/*
 * Horizontal bar that draws a translucent rounded track, a gradient segment from startValue to
 * endValue, and an optional circular marker. All positions come from mapping values between
 * minValue and maxValue onto the view's width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.mh.xiaomilauncher.activity.WeatherSettings;

public final class RangeBarView extends View {
    public final float minValue, maxValue;
    public final float startValue, endValue;
    public final float markerValue;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBarView(WeatherSettings context, float minValue, float maxValue, float startValue,
                        float endValue, float markerValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.startValue = startValue;
        this.endValue = endValue;
        this.markerValue = markerValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = (float) getWidth();
        float h = (float) getHeight();
        float radius = h / 2f;
        paint.setShader(null);
        paint.setColor(0x33FFFFFF);
        canvas.drawRoundRect(0f, 0f, w, h, radius, radius, paint);
        // The range is floored at 0.1 so that equal min and max cannot divide by zero. For
        // example, min 10, max 30, start 15 and end 25 on a width of 200 give left 50 and right
        // 150.
        float range = Math.max(0.1f, maxValue - minValue);
        float startRatio = (startValue - minValue) / range;
        float endRatio = (endValue - minValue) / range;
        float left = startRatio * w;
        // The segment is at least as wide as the bar is high, so a tiny span still draws as a full
        // rounded pill.
        float right = Math.max(left + h, endRatio * w);
        // The gradient spans the whole width, so the segment shows only the colors under its own
        // position.
        paint.setShader(new LinearGradient(0, 0, w, 0, 0xFF5AC8FA, 0xFFFFCC00,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(left, 0f, right, h, radius, radius, paint);
        // A NaN markerValue draws no marker.
        if (Float.isNaN(markerValue)) return;
        paint.setShader(null);
        paint.setColor(0xFFFFFFFF);
        float markerRatio = (markerValue - minValue) / range;
        // The marker's center is clamped between radius and width minus radius, so the circle
        // stays inside the bar horizontally.
        float markerCx = Math.max(radius, Math.min(w - radius, markerRatio * w));
        canvas.drawCircle(markerCx, radius, radius + 1.5F, paint);
    }
}
