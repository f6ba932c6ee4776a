/*
 * Renders one frame of a watch face scene onto an Android Canvas. A caller passes beginFrame the
 * canvas, the per-frame RenderContext (time, locale, palette, data values, fade) and an optional
 * hit list. It then calls drawBase and drawLayer for the layers it wants, and finally endFrame to
 * restore the canvas. drawNode walks the XML tree and, for each element, saves both the canvas and
 * a parallel Matrix stack, so transforms reach the children and are undone afterwards. Because
 * that matrix mirrors the canvas moves, each hit area can store its inverse. The shared paint is
 * reset before each use, so no style leaks from one element to the next.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws a watch face XML in its own coordinates (the canvas is scaled by scale to the dial). It
 * knows the common elements of the watch face format: Group, PartImage, PartDraw (Rectangle,
 * Ellipse, Line with Fill/Stroke), PartText (Text/Font), AnalogClock (hour, minute and second
 * hands), DigitalClock (TimeText), ComplicationSlot and Condition (its Default branch). Texts
 * may hold the time and data tokens ([HOUR_0_23], [MINUTE_Z], [STEP_COUNT]...); colours may name
 * the theme palette ([CONFIGURATION.themeColor.N]). Elements with a Launch child, and
 * complication slots, are recorded as hit areas.
 */
public final class DesignRenderer {
    /**
     * Matches a bracketed token of capitals, digits, '_' and '.' and captures the name without the
     * brackets; used by substitute.
     */
    public static final Pattern TOKEN = Pattern.compile("\\[([A-Z0-9_.]+)\\]");

    public final WatchFaceInfo info;
    public final ImageResolver resolver;
    public float scale = 1.0F;
    public Canvas canvas;
    public RenderContext context;
    public ArrayList hitAreas;
    /**
     * Save count taken in beginFrame; endFrame restores to it, removing the dial clip, the fade
     * layer and any save left open.
     */
    public int frameSave;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Earlier values of current, pushed once per element by drawNode, so the stack tracks the
     * canvas saves for translations and rotations.
     */
    public final ArrayDeque<Matrix> matrices = new ArrayDeque<>();
    /**
     * Total transform from face coordinates to the current element, built with pre-operations so
     * it matches the canvas's own changes since beginFrame.
     */
    public Matrix current = new Matrix();

    public DesignRenderer(WatchFaceInfo info, ImageResolver resolver) {
        this.info = info;
        this.resolver = resolver;
    }

    /** Starts drawing a frame; clipDial clips to the round dial where the view does not. */
    public final void beginFrame(Canvas canvas, RenderContext context, ArrayList hitAreas, boolean clipDial) {
        this.canvas = canvas;
        this.context = context;
        this.hitAreas = hitAreas;
        // A fresh identity matrix and an empty stack stop transforms from an earlier frame from
        // reaching this frame's hit areas.
        this.current = new Matrix();
        this.matrices.clear();
        // Saved before the clip and the fade layer, so endFrame removes both.
        this.frameSave = canvas.save();
        float w = (float) info.width;
        float h = (float) info.height;
        // String.valueOf turns a missing clipShape into "null", so only an explicit NONE turns the
        // oval clip off.
        if (clipDial && !"NONE".equalsIgnoreCase(String.valueOf(info.root.attributes.get("clipShape")))) {
            Path dial = new Path();
            dial.addOval(new RectF(0.0F, 0.0F, w, h), Path.Direction.CW);
            canvas.clipPath(dial);
        }
        if (context.fade < 1.0F) {
            // fade is clamped at 0 and scaled to a 0 to 255 alpha: a fade of 0.5 gives 127.5,
            // which rounds to a layer alpha of 128.
            canvas.saveLayerAlpha(0.0F, 0.0F, w, h, Math.round(Math.max(0.0F, context.fade) * 255.0F));
        }
    }

    public final void endFrame() {
        canvas.restoreToCount(frameSave);
        // Clearing the canvas means drawing only works between beginFrame and endFrame.
        canvas = null;
    }

    /** The scene's background colour over the whole face. */
    public final void drawBase() {
        // The scene root is read through info.content on every call; without a backgroundColor
        // attribute, nothing is drawn here.
        Object color = ((XmlNode) info.content.getValue()).attributes.get("backgroundColor");
        if (color == null) return;
        paint.reset();
        // A colour that cannot be parsed falls back to opaque black.
        paint.setColor(color((String) color, 0xFF000000));
        canvas.drawRect(0.0F, 0.0F, (float) info.width, (float) info.height, paint);
    }

    /** The top-level element at index of the scene. */
    public final void drawLayer(int index) {
        ArrayList nodes = ((XmlNode) info.content.getValue()).children;
        // An index outside the scene's top-level list draws nothing, so callers may ask for layers
        // a scene does not have.
        if (index >= 0 && index < nodes.size()) drawNode((XmlNode) nodes.get(index), null);
    }

    public final void drawNode(XmlNode node, XmlNode parent) {
        // Tags are matched in lower case, so PartImage and partimage are treated alike.
        String tag = node.name.toLowerCase(Locale.ROOT);
        switch (tag) {
            case "condition":
                // Only the Default branch of a Condition is drawn, and its children are drawn in
                // place with no transform of their own.
                XmlNode fallback = child(node, "default");
                if (fallback != null) drawChildren(fallback);
                return;
            case "group":
            case "partimage":
            case "partdraw":
            case "parttext":
            case "analogclock":
            case "digitalclock":
            case "complicationslot":
                break;
            // Unknown elements are skipped together with all their children.
            default:
                return;
        }
        float x = number(node, "x", 0.0F);
        float y = number(node, "y", 0.0F);
        // A missing width or height means the whole face size, so an element without a size spans
        // the face.
        float w = number(node, "width", (float) info.width);
        float h = number(node, "height", (float) info.height);
        float angle = number(node, "angle", 0.0F);
        float alpha = number(node, "alpha", 255.0F);
        // An alpha of 0 or less skips the element entirely, including its hit area.
        if (alpha <= 0.0F) return;
        int saved = canvas.save();
        push();
        translate(x, y);
        // Pivots are fractions of the element's box: with width 100 and the default 0.5, the turn
        // is about x = 50 in the element's own coordinates.
        if (angle != 0.0F) rotate(angle, number(node, "pivotX", 0.5F) * w, number(node, "pivotY", 0.5F) * h);
        // The layer covers the element's box in its translated and rotated coordinates; at 255 the
        // element is opaque and needs no layer.
        if (alpha < 255.0F) canvas.saveLayerAlpha(0.0F, 0.0F, w, h, Math.round(alpha));
        switch (tag) {
            case "partimage":
                XmlNode image = child(node, "image");
                if (image != null) drawImage((String) image.attributes.get("resource"), 0.0F, 0.0F, w, h);
                break;
            case "partdraw":
                drawShapes(node);
                break;
            case "parttext":
                XmlNode text = child(node, "text");
                if (text != null) drawText(text, text.text(), w, h);
                break;
            case "analogclock":
                drawHands(node);
                break;
            case "digitalclock":
                XmlNode timeText = child(node, "timetext");
                if (timeText != null) {
                    // Without a format attribute, the time is shown as HH:mm.
                    String format = String.valueOf(timeText.attributes.containsKey("format") ? timeText.attributes.get("format") : "HH:mm");
                    // In 24-hour mode every 12-hour hour letter becomes H, so "hh:mm a" turns into
                    // "HH:mm a"; a null is24Hour counts as false.
                    if (Boolean.TRUE.equals(context.is24Hour)) format = format.replace("hh", "HH").replace('h', 'H');
                    drawText(timeText, DateFormat.format(format, context.calendar).toString(), w, h);
                }
                break;
            default:
                drawChildren(node);
                break;
        }
        // A Launch child with a target takes priority, so a complication slot that has its own
        // Launch records that target instead.
        XmlNode launch = child(node, "launch");
        if (launch != null && launch.attributes.get("target") != null) {
            addHitArea(w, h, String.valueOf(launch.attributes.get("target")));
        } else if (tag.equals("complicationslot")) {
            XmlNode policy = child(node, "defaultproviderpolicy");
            Object type = policy != null ? policy.attributes.get("defaultSystemProviderType") : null;
            // The value names the default system provider type, or the slot's supportedTypes when
            // no policy gives one; a missing value appears as the text null.
            addHitArea(w, h, "COMPLICATION:" + (type != null ? type : node.attributes.get("supportedTypes")));
        }
        // pop and restoreToCount undo the push and the save above, keeping the matrix and the
        // canvas in step.
        pop();
        canvas.restoreToCount(saved);
    }

    public final void drawChildren(XmlNode node) {
        for (Object item : node.children) {
            drawNode((XmlNode) item, node);
        }
    }

    public final void drawImage(String resource, float left, float top, float w, float h) {
        Bitmap bitmap = resolver.resolve(resource);
        if (bitmap == null) return;
        paint.reset();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), paint);
    }

    /** Rectangle, Ellipse and Line children, filled and stroked as their Fill and Stroke say. */
    public final void drawShapes(XmlNode node) {
        for (Object item : node.children) {
            XmlNode shape = (XmlNode) item;
            String tag = shape.name.toLowerCase(Locale.ROOT);
            float x = number(shape, "x", 0.0F);
            float y = number(shape, "y", 0.0F);
            // A shape without width or height gets an empty box; a line ignores this box and uses
            // its own start and end points.
            RectF r = new RectF(x, y, x + number(shape, "width", 0.0F), y + number(shape, "height", 0.0F));
            // Fill is drawn before stroke, so the stroke lies on top; a shape with neither child
            // draws nothing.
            for (String style : new String[]{"fill", "stroke"}) {
                XmlNode s = child(shape, style);
                if (s == null) continue;
                paint.reset();
                paint.setAntiAlias(true);
                // A missing or unparsable colour draws white.
                paint.setColor(color((String) s.attributes.get("color"), 0xFFFFFFFF));
                paint.setStyle(style.equals("fill") ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setStrokeWidth(number(s, "thickness", 1.0F));
                paint.setStrokeCap(Paint.Cap.ROUND);
                switch (tag) {
                    case "rectangle":
                        canvas.drawRect(r, paint);
                        break;
                    case "ellipse":
                        canvas.drawOval(r, paint);
                        break;
                    case "line":
                        canvas.drawLine(number(shape, "startX", 0.0F), number(shape, "startY", 0.0F),
                                number(shape, "endX", 0.0F), number(shape, "endY", 0.0F), paint);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /** Hands turned about their pivots for the frame's time; the second hand only if present. */
    public final void drawHands(XmlNode clock) {
        Calendar c = context.calendar;
        // Fractions carry down to the larger units: at 3:30:00, minutes is 30, so the minute hand
        // is at 180 degrees, and hours is 3.5, so the hour hand is at 105 degrees.
        float seconds = c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND) / 1000.0F;
        float minutes = c.get(Calendar.MINUTE) + seconds / 60.0F;
        float hours = c.get(Calendar.HOUR) + minutes / 60.0F;
        for (Object item : clock.children) {
            XmlNode hand = (XmlNode) item;
            float degrees;
            switch (hand.name.toLowerCase(Locale.ROOT)) {
                case "hourhand":
                    degrees = hours * 30.0F;
                    break;
                case "minutehand":
                    degrees = minutes * 6.0F;
                    break;
                case "secondhand":
                    // The fraction is floored, so the second hand jumps in whole seconds instead
                    // of sweeping.
                    degrees = (float) Math.floor(seconds) * 6.0F;
                    break;
                default:
                    continue;
            }
            float x = number(hand, "x", 0.0F);
            float y = number(hand, "y", 0.0F);
            float w = number(hand, "width", 0.0F);
            float h = number(hand, "height", 0.0F);
            int saved = canvas.save();
            // Each hand turns about a pivot given as a fraction of its own box, offset by the
            // hand's x and y.
            canvas.rotate(degrees, x + number(hand, "pivotX", 0.5F) * w, y + number(hand, "pivotY", 0.5F) * h);
            drawImage((String) hand.attributes.get("resource"), x, y, w, h);
            canvas.restoreToCount(saved);
        }
    }

    /** A text in its box, with the Font child's size and colour and the Text's alignment. */
    public final void drawText(XmlNode text, String content, float w, float h) {
        XmlNode font = child(text, "font");
        paint.reset();
        paint.setAntiAlias(true);
        // 24 is the text size when there is no Font child or no size attribute.
        paint.setTextSize(font != null ? number(font, "size", 24.0F) : 24.0F);
        paint.setColor(color(font != null ? (String) font.attributes.get("color") : null, 0xFFFFFFFF));
        String weight = font != null ? String.valueOf(font.attributes.get("weight")) : "";
        // Only the weight BOLD selects the bold typeface; anything else, including a missing Font,
        // draws normal.
        paint.setTypeface(weight.equalsIgnoreCase("BOLD") ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // A missing align reads as "null" and so centres the text.
        String align = String.valueOf(text.attributes.get("align"));
        float x;
        if ("START".equalsIgnoreCase(align)) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = 0.0F;
        } else if ("END".equalsIgnoreCase(align)) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = w;
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = w / 2.0F;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyphs vertically: ascent is negative, so with a box height of 40, ascent
        // -20 and descent 6, the baseline is at 20 + 7 = 27.
        float baseline = h / 2.0F - (fm.ascent + fm.descent) / 2.0F;
        // The text is trimmed before tokens are filled in, so spaces around it in the XML do not
        // shift the alignment.
        canvas.drawText(substitute(content.trim()), x, baseline, paint);
    }

    /** The text with the time and data tokens it holds filled in; unknown tokens stay. */
    public final String substitute(String text) {
        Matcher m = TOKEN.matcher(text);
        StringBuffer out = new StringBuffer();
        Calendar c = context.calendar;
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(context.locale);
        while (m.find()) {
            String token = m.group(1);
            String value;
            switch (token) {
                case "HOUR_0_23": value = String.valueOf(c.get(Calendar.HOUR_OF_DAY)); break;
                case "HOUR_0_23_Z": value = two(c.get(Calendar.HOUR_OF_DAY)); break;
                // Calendar.HOUR counts 0 to 11, so noon and midnight (0) show as 12.
                case "HOUR_1_12": value = String.valueOf(c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR)); break;
                case "HOUR_1_12_Z": value = two(c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR)); break;
                case "MINUTE": value = String.valueOf(c.get(Calendar.MINUTE)); break;
                case "MINUTE_Z": value = two(c.get(Calendar.MINUTE)); break;
                case "SECOND": value = String.valueOf(c.get(Calendar.SECOND)); break;
                case "SECOND_Z": value = two(c.get(Calendar.SECOND)); break;
                case "DAY": value = String.valueOf(c.get(Calendar.DAY_OF_MONTH)); break;
                case "DAY_Z": value = two(c.get(Calendar.DAY_OF_MONTH)); break;
                case "MONTH": value = String.valueOf(c.get(Calendar.MONTH) + 1); break;
                case "MONTH_Z": value = two(c.get(Calendar.MONTH) + 1); break;
                // Month and weekday names follow the context locale; the weekday arrays are
                // indexed by the DAY_OF_WEEK value itself, 1 to 7.
                case "MONTH_F": value = symbols.getMonths()[c.get(Calendar.MONTH)]; break;
                case "MONTH_S": value = symbols.getShortMonths()[c.get(Calendar.MONTH)]; break;
                case "YEAR": value = String.valueOf(c.get(Calendar.YEAR)); break;
                case "DAY_OF_WEEK_F": value = symbols.getWeekdays()[c.get(Calendar.DAY_OF_WEEK)]; break;
                case "DAY_OF_WEEK_S": value = symbols.getShortWeekdays()[c.get(Calendar.DAY_OF_WEEK)]; break;
                case "AMPM_STATE": value = symbols.getAmPmStrings()[c.get(Calendar.AM_PM)]; break;
                case "STEP_COUNT": value = String.valueOf(context.steps); break;
                case "HEART_RATE": value = String.valueOf(context.heartRate); break;
                case "BATTERY_PERCENT": {
                    // When there is no data object or no battery level, "--" is shown.
                    Integer level = context.data != null ? context.data.batteryLevel : null;
                    value = level != null ? String.valueOf(level) : "--";
                    break;
                }
                // Unknown tokens are put back unchanged, brackets included.
                default: value = m.group(0); break;
            }
            // quoteReplacement stops a '$' or '\' in a value from being read as a group reference.
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    public static String two(int value) {
        // Pads only 0 to 9 to two digits: 7 gives "07", 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** "#AARRGGBB"/"#RRGGBB", or a theme colour: [CONFIGURATION.themeColor.N] is palette entry N. */
    public final int color(String value, int fallback) {
        if (value == null) return fallback;
        String v = value.trim();
        if (v.startsWith("[CONFIGURATION.")) {
            List palette = context.palette;
            // Without a palette, a theme colour uses the fallback.
            if (palette == null || palette.isEmpty()) return fallback;
            int index = 0;
            int dot = v.lastIndexOf('.');
            try {
                // For "[CONFIGURATION.themeColor.2]" this reads the text between the last dot and
                // the closing bracket, 2; text that is not a number leaves the index at 0.
                index = Integer.parseInt(v.substring(dot + 1, v.length() - 1));
            } catch (NumberFormatException ignored) {
            }
            // The index is clamped to the palette: index 5 with 3 entries takes entry 2, and a
            // negative index takes entry 0.
            Integer c = Bytes.parseColor(String.valueOf(palette.get(Math.max(0, Math.min(palette.size() - 1, index)))));
            return c != null ? c : fallback;
        }
        Integer c = Bytes.parseColor(v);
        return c != null ? c : fallback;
    }

    /**
     * Reads a numeric attribute; a missing or non-numeric value gives fallback.
     */
    public static float number(XmlNode node, String name, float fallback) {
        Object value = node.attributes.get(name);
        if (value == null) return fallback;
        try {
            return Float.parseFloat(((String) value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Returns the first child whose name matches, ignoring case, or null if none does.
     */
    public static XmlNode child(XmlNode node, String name) {
        for (Object item : node.children) {
            if (((XmlNode) item).name.equalsIgnoreCase(name)) return (XmlNode) item;
        }
        return null;
    }

    public final void push() {
        // Pushes a copy, so later changes to current do not alter the saved value.
        matrices.push(new Matrix(current));
    }

    public final void pop() {
        // A pop with nothing saved resets to identity instead of failing.
        current = matrices.isEmpty() ? new Matrix() : matrices.pop();
    }

    public final void translate(float x, float y) {
        canvas.translate(x, y);
        // Pre-operations apply the new step before the existing transform, the same order Canvas
        // uses, so current stays equal to the canvas transform since beginFrame.
        current.preTranslate(x, y);
    }

    public final void rotate(float degrees, float px, float py) {
        canvas.rotate(degrees, px, py);
        current.preRotate(degrees, px, py);
    }

    /** A tappable box of w x h at the current position, mapped back from face coordinates. */
    public final void addHitArea(float w, float h, String value) {
        // When beginFrame was given no list, no hit areas are recorded.
        if (hitAreas == null) return;
        Matrix inverse = new Matrix();
        // The inverse, together with w and h, lets a face point be mapped back into this element's
        // box; a transform that cannot be inverted records no area.
        if (current.invert(inverse)) hitAreas.add(new HitArea(inverse, w, h, value));
    }
}
