/*
 * Builds the intro backdrop bitmap on a background thread and posts it to the image view through
 * BlurHelper. It takes the system wallpaper drawable, or a bundled one when reading fails or
 * yields null, and draws it centre-cropped into a quarter-size ARGB bitmap. When newBlur is false
 * it blurs the pixels itself; when newBlur is set, it leaves blurring to showBlurred and passes a
 * radius scaled down by four. Rendering failures, including running out of memory, are logged and
 * nothing is shown.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.roshan.apps.neon.R;

/**
 * Renders the intro's backdrop off the main thread: the current wallpaper (the bundled backdrop
 * when it cannot be read), cut to the screen's proportions and blurred. From API 31 the image view
 * blurs it with a render effect; before that the bitmap is blurred here.
 */
public final class BackdropRenderer implements Runnable {
    public final BlurHelper target;
    public final Resources resources;
    public final int width;
    public final int height;
    public final boolean newBlur;
    public final float blurRadius;

    public BackdropRenderer(BlurHelper target, Resources resources, int width, int height, boolean newBlur, float blurRadius) {
        this.target = target;
        this.resources = resources;
        this.width = width;
        this.height = height;
        this.newBlur = newBlur;
        this.blurRadius = blurRadius;
    }

    @Override
    public void run() {
        Drawable drawable = null;
        try {
            drawable = WallpaperManager.getInstance(target.imageView.getContext()).getDrawable();
        } catch (Exception e) {
            Log.w("IntroActivity", "Could not read the wallpaper: " + e.getMessage());
        }
        if (drawable == null) {
            drawable = resources.getDrawable(R.drawable.intro_backdrop, null);
        }
        // Rendered at a quarter of the screen size: it is blurred, so detail is lost anyway
        int w = Math.max(1, width / 4);
        int h = Math.max(1, height / 4);
        Bitmap bitmap;
        try {
            Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(full);
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            if (dw > 0 && dh > 0) {
                // Centre-crop the wallpaper into the screen's proportions
                float scale = Math.max(w / (float) dw, h / (float) dh);
                // Example: a 1080x2400 screen gives a 270x600 canvas. A 1440x1440 wallpaper scales
                // by max(0.1875, 0.4167), which is 0.4167, to 600x600. It is drawn at x offset
                // -165, so its middle fills the 270 width.
                int sw = Math.round(dw * scale);
                int sh = Math.round(dh * scale);
                drawable.setBounds((w - sw) / 2, (h - sh) / 2, (w - sw) / 2 + sw, (h - sh) / 2 + sh);
            } else {
                // Drawables with no intrinsic size, such as plain colours, are stretched over the
                // whole canvas.
                drawable.setBounds(0, 0, w, h);
            }
            drawable.draw(canvas);
            bitmap = full;
        } catch (Exception | OutOfMemoryError e) {
            Log.w("IntroActivity", "Could not render the backdrop: " + e.getMessage());
            return;
        }
        // The radius is divided by four to match the quarter-size bitmap, so the blur keeps its
        // look once the bitmap is scaled up.
        float radius = blurRadius / 4f;
        if (!newBlur) {
            // Held at a minimum of 1, because rounding a small scaled radius could give 0.
            BlurHelper.blurBitmap(bitmap, Math.max(1, Math.round(radius)));
        }
        final Bitmap result = bitmap;
        // Posted to the view so showBlurred runs on the main thread; newBlur decides whether the
        // scaled radius or 0 is handed on.
        target.imageView.post(() -> target.showBlurred(result, newBlur ? radius : 0f));
    }
}
