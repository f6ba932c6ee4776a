/*
 * Draws the picture at the path in the options, scaled to cover the bounds and clipped to a
 * rounded rectangle. When there is no path or the file does not decode, it draws an
 * accent-coloured image icon instead. A path that fails to decode is also added to PendingLoads.
 */
package com.game.studio.launcherwidgets.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import unnamed.DrawContext;
import unnamed.FontFileReader;
import unnamed.PendingLoads;
import unnamed.ShortcutIcon;
import unnamed.Widget;
import unnamed.WidgetCanvas;

/** The widget kit's type "photo": the picture file the option photo names, cropped to fill the bounds; none, an image icon. */
public final class PhotoWidget implements Widget {
    @Override
    public String getType() {
        return "photo";
    }

    @Override
    public void draw(DrawContext ctx) {
        String path = FontFileReader.getString(ctx.options, "photo", null);
        // The file is decoded on every draw; nothing here keeps the bitmap between draws.
        Bitmap picture = path != null ? BitmapFactory.decodeFile(path) : null;
        if (picture == null) {
            if (path != null) {
                PendingLoads.add(path);
            }
            // The fallback icon is a centred square whose side is half the bounds' shorter side.
            float side = Math.min(ctx.bounds.width(), ctx.bounds.height()) * 0.5F;
            RectF icon = new RectF(ctx.bounds.centerX() - side / 2.0F, ctx.bounds.centerY() - side / 2.0F, ctx.bounds.centerX() + side / 2.0F, ctx.bounds.centerY() + side / 2.0F);
            WidgetCanvas.drawIcon(ctx.canvas, ShortcutIcon.IMAGE, icon, ctx.theme.accentColor, ctx.dp(2.0F), false, 96);
            return;
        }
        // The larger scale factor makes the picture cover both dimensions, and the overflow is
        // cropped. E.g. a 200x100 picture in 100x100 bounds scales by max(0.5, 1.0) = 1.0 and
        // loses 50 px on each side.
        float scale = Math.max(ctx.bounds.width() / picture.getWidth(), ctx.bounds.height() / picture.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Moves the scaled picture so its centre lands on the bounds' centre.
        matrix.postTranslate(ctx.bounds.centerX() - picture.getWidth() * scale / 2.0F, ctx.bounds.centerY() - picture.getHeight() * scale / 2.0F);
        // Because the scale always covers the bounds, the CLAMP edges are never stretched into
        // view.
        BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Corners use three quarters of the style's corner radius, converted from dp.
        float corner = ctx.dp(ctx.widget.style.cornerRadius) * 0.75F;
        ctx.canvas.drawRoundRect(ctx.bounds, corner, corner, paint);
    }
}
