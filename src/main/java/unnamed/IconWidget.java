package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Locale;

/** Type "icon": the icon the option icon names (a ShortcutIcon, else SHORTCUT), with the option label under it. */
public final class IconWidget implements Widget {
    @Override
    public String getType() {
        return "icon";
    }

    @Override
    public void draw(DrawContext ctx) {
        ShortcutIcon icon = ShortcutIcon.SHORTCUT;
        for (ShortcutIcon each : ShortcutIcon.values()) {
            if (each.name().equals(FontFileReader.getString(ctx.options, "icon", "").toUpperCase(Locale.ROOT))) {
                icon = each;
            }
        }
        String label = FontFileReader.getString(ctx.options, "label", "");
        RectF b = ctx.bounds;
        float side = Math.min(b.width(), b.height()) * (label.isEmpty() || ctx.isCompact() ? 1.0F : 0.65F);
        RectF iconBounds = new RectF(b.centerX() - side / 2.0F, b.top, b.centerX() + side / 2.0F, b.top + side);
        if (label.isEmpty() || ctx.isCompact()) {
            iconBounds.offset(0.0F, (b.height() - side) / 2.0F);
        } else {
            Paint paint = DrawContext.createPaint(ctx, ctx.theme.textSize * 0.8F, null, "center", 14);
            DrawContext.drawTextLine(ctx, label, paint, b.bottom - paint.getFontMetrics().descent, 0.0F, 56);
        }
        WidgetCanvas.drawIcon(ctx.canvas, icon, iconBounds, ctx.theme.accentColor, ctx.dp(2.0F), true, 96);
    }
}
