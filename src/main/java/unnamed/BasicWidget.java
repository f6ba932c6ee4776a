/*
 * Draws one of the text widgets onto a DrawContext canvas, choosing the content by kind. The first
 * line, drawn large, sits on the centred baseline. An optional second, smaller and dimmer line
 * goes below it, and the pair is moved up to stay centred. The profile kind uses its own layout in
 * drawProfile: a photo clipped to a circle, or an initial on a disc, with the name and phone
 * number beneath. Option values come from FontFileReader.getString on ctx.options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text widget types by kind: 0 "clock" (the time, the date under it), 1 "date" (the weekday and
 * date), 2 "greeting" (the time of day's greeting and the option name), 3 "profile" (the option
 * photo in a circle, else the name's initial, with the name and phone), 4 the fallback of types
 * nothing draws (the design's name).
 */
public final class BasicWidget implements Widget {
    public final byte kind;

    public BasicWidget(byte kind) {
        this.kind = kind;
    }

    @Override
    public String getType() {
        switch (kind) {
            case 0:
                return "clock";
            case 1:
                return "date";
            case 2:
                return "greeting";
            case 3:
                return "profile";
            default:
                return "";
        }
    }

    @Override
    public long getUpdateInterval() {
        // Clock, date and greeting need redrawing every minute; profile and the fallback return 0.
        return kind <= 2 ? 60_000L : 0L;
    }

    @Override
    public void draw(DrawContext ctx) {
        Date now = new Date();
        // Large size is the smaller of 55% of the bounds height and three text sizes; for example,
        // height 200 and textSize 16 give min(110, 48) = 48.
        Paint big = DrawContext.createPaint(ctx, Math.min(ctx.bounds.height() * 0.55F, ctx.theme.textSize * 3.0F), "bold", "center", 2);
        Paint small = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.8F, null, "center", 6);
        // The secondary line uses the foreground colour at 75% alpha.
        small.setColor(ColorUtils.withAlpha(0.75F, ctx.getForegroundColor()));
        String first;
        String second;
        switch (kind) {
            case 0:
                // getTimeFormat follows the device's 12- or 24-hour setting.
                first = android.text.format.DateFormat.getTimeFormat(ctx.context).format(now);
                second = new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(now);
                break;
            case 1:
                first = new SimpleDateFormat("EEEE", Locale.getDefault()).format(now);
                second = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(now);
                break;
            case 2: {
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // Hours 0–11 give morning, 12–17 afternoon and 18–23 evening; for example, 17
                // gives "Good afternoon".
                first = hour < 12 ? "Good morning" : hour < 18 ? "Good afternoon" : "Good evening";
                second = FontFileReader.getString(ctx.options, "name", "");
                // Greeting and fallback override the size chosen above with a fixed multiple of
                // the theme text size.
                big.setTextSize(ctx.theme.textSize * 1.4F);
                break;
            }
            case 3:
                drawProfile(ctx);
                // Returns here because drawProfile draws everything for this kind.
                return;
            default:
                first = ctx.widget.name;
                second = "";
                big.setTextSize(ctx.theme.textSize * 1.2F);
                break;
        }
        float baseline = DrawContext.centerBaseline(ctx, big);
        // With a second line, the first moves up half a small line and the second goes one small
        // line below it; for example, with a small line height of 20 the first moves up 10 and the
        // second sits 10 below centre. A compact widget or an empty second line shows only the
        // first line, centred.
        if (!second.isEmpty() && !ctx.isCompact()) {
            baseline -= ctx.lineHeight(small) / 2.0F;
            DrawContext.drawTextLine(ctx, second, small, baseline + ctx.lineHeight(small), 0.0F, 56);
        }
        DrawContext.drawTextLine(ctx, first, big, baseline, 0.0F, 56);
    }

    /** The photo (a file) in a circle, else the name's initial on the accent colour; the name and phone under it. */
    public static void drawProfile(DrawContext ctx) {
        String name = FontFileReader.getString(ctx.options, "name", ctx.widget.name);
        String photo = FontFileReader.getString(ctx.options, "photo", null);
        // Radius is 24% of the smaller side; for example, 200×300 bounds give 48.
        float radius = Math.min(ctx.bounds.width(), ctx.bounds.height()) * 0.24F;
        float cx = ctx.bounds.centerX();
        float cy = ctx.bounds.top + ctx.bounds.height() * 0.36F;
        // decodeFile returns null when the file cannot be read, which falls through to the
        // initial.
        Bitmap picture = photo != null ? BitmapFactory.decodeFile(photo) : null;
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (picture != null) {
            // Scales the photo so its shorter side equals the diameter; for example, a 400×300
            // photo with radius 48 scales by 0.32 to 128×96 and is centred on the circle.
            float scale = 2.0F * radius / Math.min(picture.getWidth(), picture.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - picture.getWidth() * scale / 2.0F, cy - picture.getHeight() * scale / 2.0F);
            BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            circle.setShader(shader);
            // Drawing a circle with the clamped bitmap shader crops the photo to that circle.
            ctx.canvas.drawCircle(cx, cy, radius, circle);
        } else {
            if (photo != null) {
                // A photo path that could not be decoded is passed to PendingLoads, and this draw
                // shows the initial.
                PendingLoads.add(photo);
            }
            circle.setColor(ctx.theme.accentColor);
            ctx.canvas.drawCircle(cx, cy, radius, circle);
            Paint initial = DrawContext.createPaint(ctx, radius, "bold", "center", 2);
            // An empty name shows "?"; the baseline is 0.35 radius below the centre so the capital
            // sits roughly in the middle of the disc.
            ctx.canvas.drawText(name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(Locale.getDefault()), cx, cy + radius * 0.35F, initial);
        }
        // Name size is capped at 0.6 radius, so small widgets shrink the text with the circle.
        Paint text = DrawContext.createPaint(ctx, Math.min(ctx.theme.textSize, radius * 0.6F), "bold", "center", 2);
        // The name sits one line below the bottom of the circle, and the phone number, when set,
        // one small line further down.
        float baseline = cy + radius + ctx.lineHeight(text);
        DrawContext.drawTextLine(ctx, name, text, baseline, 0.0F, 56);
        String phone = FontFileReader.getString(ctx.options, "phone", "");
        if (!phone.isEmpty()) {
            Paint small = DrawContext.createPaint(ctx, text.getTextSize() * 0.75F, null, "center", 6);
            DrawContext.drawTextLine(ctx, phone, small, baseline + ctx.lineHeight(small), 0.0F, 56);
        }
    }
}
