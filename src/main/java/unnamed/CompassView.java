/*
 * Custom view that draws a compass dial with a direction arrow and a speed readout in the middle.
 * onDraw takes the radius from the smaller half of the width and height, less 2 dp. It then
 * paints, in order: 72 ticks, the letters N E S W, an arrow turned from heading, a filled central
 * disc, the speed and a "km/h" label. One Paint object is reused for every group, so its style,
 * colour, stroke width and text size are set again before each group.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mh.xiaomilauncher.activity.WeatherSettings;

public final class CompassView extends View {
    public final Paint paint;
    public final int speed;
    public final int heading;

    public CompassView(final WeatherSettings settings, final int speed, final int heading) {
        super(settings);
        this.paint = new Paint(1);
        this.speed = speed;
        this.heading = heading;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final float density = this.getResources().getDisplayMetrics().density;
        float total;
        float cx = total = (float) this.getWidth() / 2.0F;
        float cy = (float) this.getHeight() / 2.0F;
        // For example, 200×300 px at density 2 gives cx 100, cy 150 and r = min(100, 150) − 4 =
        // 96, which keeps the outer tick ends inside the view.
        float r = Math.min(total, cy) - 2.0F * density;
        Paint.Style strokeStyle = Paint.Style.STROKE;
        Paint lineFill = this.paint;
        lineFill.setStyle(strokeStyle);

        for (int tick = 0; tick < 72; ++tick) {
            double angle = Math.toRadians(tick * 5);
            // Every 18th tick is major: ticks 0, 18, 36 and 54, at 0, 90, 180 and 270 degrees.
            // Major ticks are 1.6 times wider and start at 0.82 r instead of 0.87 r, so they are
            // also longer.
            boolean isMajor = (tick % 18) == 0;
            lineFill.setColor(isMajor ? -419430401 : 1308622847);
            lineFill.setStrokeWidth(1.0F * density * (isMajor ? 1.6F : 1.0F));
            float tickLength = r * (isMajor ? 0.82F : 0.87F);
            // Angles run clockwise from the top. That is why x adds the sine and y subtracts the
            // cosine: canvas y grows downward.
            float startX = cx + (float) Math.sin(angle) * tickLength;
            float startY = cy - (float) Math.cos(angle) * tickLength;
            float endX = cx + (float) Math.sin(angle) * r;
            float endY = cy - (float) Math.cos(angle) * r;
            canvas.drawLine(startX, startY, endX, endY, lineFill);
        }

        lineFill.setStyle(Paint.Style.FILL);
        lineFill.setColor(-855638017);
        lineFill.setTextAlign(Paint.Align.CENTER);
        lineFill.setTextSize(0.2F * r);
        String[] cardinals = new String[]{"N", "E", "S", "W"};

        for (int card = 0; card < 4; ++card) {
            double angle = Math.toRadians(card * 90);
            String label = cardinals[card];
            float dist = r * 0.66F;
            float tx = cx + (float) Math.sin(angle) * dist;
            // drawText treats y as the text baseline, so each letter is pushed down by 0.07 r to
            // sit closer to its 0.66 r position.
            float ty = cy - (float) Math.cos(angle) * dist + r * 0.07F;
            canvas.drawText(label, tx, ty, lineFill);
        }

        // Adding 180 degrees turns the barbed end n1 to point opposite the given heading, while
        // the dot at n2 sits on the heading side.
        double needleAngle = Math.toRadians(180 + this.heading);
        lineFill.setStrokeWidth(2.0F * density);
        lineFill.setStyle(Paint.Style.STROKE);
        lineFill.setColor(-1);

        float needleLength = 0.92F * r;
        float n1x = cx + (float) Math.sin(needleAngle) * needleLength;
        float n1y = cy - (float) Math.cos(needleAngle) * needleLength;
        float n2x = cx - (float) Math.sin(needleAngle) * needleLength;
        float n2y = cy + (float) Math.cos(needleAngle) * needleLength;
        canvas.drawLine(n2x, n2y, n1x, n1y, lineFill);
        canvas.drawCircle(n2x, n2y, 3.0F * density, lineFill);

        double wing = Math.toRadians(25.0);
        for (int sign = -1; sign <= 1; sign += 2) {
            // Each barb starts at n1 and runs back along the needle, turned by −25 or +25 degrees,
            // for 0.16 r; the two barbs form the arrowhead.
            double wingAngle = needleAngle + Math.PI + (double) sign * wing;
            float fx = StringUtil.mulAdd((float) Math.sin(wingAngle), r, 0.16F, n1x);
            float fy = n1y - (float) Math.cos(wingAngle) * r * 0.16F;
            canvas.drawLine(n1x, n1y, fx, fy, lineFill);
        }

        lineFill.setStyle(Paint.Style.FILL);
        lineFill.setColor(Integer.MIN_VALUE);
        canvas.drawCircle(cx, cy, r * 0.42F, lineFill);
        lineFill.setColor(-1);
        lineFill.setTextSize(r * 0.3F);
        lineFill.setFakeBoldText(true);
        // The speed is an int drawn in fake-bold text at 0.3 r just below centre. Fake bold is
        // switched off before the smaller 0.16 r unit label is drawn.
        canvas.drawText(String.valueOf(this.speed), cx, cy + r * 0.04F, lineFill);

        lineFill.setFakeBoldText(false);
        lineFill.setTextSize(r * 0.16F);
        canvas.drawText("km/h", cx, cy + r * 0.25F, lineFill);
    }
}
