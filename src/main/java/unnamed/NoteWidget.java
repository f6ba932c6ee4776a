/*
 * draw lays the text out with StaticLayout at the bounds' width and paints it from the top-left
 * corner, clipped so lines past the bottom are cut off at the bounds.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Type "note": the option text, wrapped to the width, from the top. */
public final class NoteWidget implements Widget {
    @Override
    public String getType() {
        return "note";
    }

    @Override
    public void draw(DrawContext ctx) {
        TextPaint paint = new TextPaint(DrawContext.createPaint(ctx, ctx.theme.textSize, null, null, 14));
        // Falls back to the widget's own name when the options have no text.
        String text = FontFileReader.getString(ctx.options, "text", ctx.widget.name);
        // The width is floored at 1 so a collapsed frame still gives a valid layout.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, (int) ctx.bounds.width()))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        // save and restore keep the clip and translation to this widget's drawing.
        ctx.canvas.save();
        ctx.canvas.clipRect(ctx.bounds);
        ctx.canvas.translate(ctx.bounds.left, ctx.bounds.top);
        layout.draw(ctx.canvas);
        ctx.canvas.restore();
    }
}
