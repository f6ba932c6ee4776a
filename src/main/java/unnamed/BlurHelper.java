/*
 * Produces and shows blurred wallpaper images. blurBitmap runs a software box blur through
 * repeated blurPass calls, and cropCenter scales and crops a bitmap to fill a target size.
 * applyBlur cuts the on-screen region behind a view out of an already blurred bitmap and caches
 * that piece per view. An instance drives one ImageView: showBlurred fades a blurred bitmap in,
 * adding a platform blur effect on Android 12 and later, while cancel2 sets a flag that makes
 * later showBlurred calls do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.util.WeakHashMap;

public final class BlurHelper {

    public final ImageView imageView;
    /**
     * volatile so a cancel on one thread is seen by showBlurred on another; nothing here resets
     * it.
     */
    public volatile boolean cancelled;

    public BlurHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Blurs each row with a sliding window of 2r+1 pixels whose edges are clamped. The result is
     * written transposed (pixel x of row y lands at x*h+y), so a second call with w and h swapped
     * blurs the columns and restores the layout.
     */
    public static void blurPass(int w, int h, int r, int[] src, int[] dst) {
        final int div = 2 * r + 1;
        final int wm = w - 1;
        for (int y = 0; y < h; y++) {
            int tA = 0, tR = 0, tG = 0, tB = 0;
            final int off = y * w;
            // Primes the window for x=0; with r=2 it sums src at offsets 0,0,0,1,2, because
            // negative offsets clamp to the first pixel.
            for (int k = -r; k <= r; k++) {
                final int c = src[off + Math.min(wm, Math.max(0, k))];
                tA += (c >>> 24);
                tR += (c >> 16) & 0xFF;
                tG += (c >> 8) & 0xFF;
                tB += c & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                // Channels are averaged separately; integer division truncates, and each average
                // stays within 0..255, so it fits its byte.
                dst[x * h + y] = ((tA / div) << 24) | ((tR / div) << 16)
                        | ((tG / div) << 8) | (tB / div);
                // Slides the window by adding the pixel entering at x+r+1 and dropping the one
                // leaving at x-r, both clamped to the row, so each step costs the same whatever r
                // is.
                final int addIdx = Math.min(wm, x + r + 1);
                final int subIdx = Math.max(0, x - r);
                final int ca = src[off + addIdx];
                final int cs = src[off + subIdx];
                tA += (ca >>> 24) - (cs >>> 24);
                tR += ((ca >> 16) & 0xFF) - ((cs >> 16) & 0xFF);
                tG += ((ca >> 8) & 0xFF) - ((cs >> 8) & 0xFF);
                tB += (ca & 0xFF) - (cs & 0xFF);
            }
        }
    }

    public static Bitmap cropCenter(Bitmap src, int dstW, int dstH) {
        float scale = Math.max(dstW / (float) src.getWidth(),
                dstH / (float) src.getHeight());
        // Picks a source region with the target's aspect ratio. For example, src 1000x500 into
        // 200x200 gives scale 0.4 and a 500x500 region at x=250, y=0.
        int srcW = Math.min(src.getWidth(), Math.round(dstW / scale));
        int srcH = Math.min(src.getHeight(), Math.round(dstH / scale));
        int x = (src.getWidth() - srcW) / 2;
        int y = (src.getHeight() - srcH) / 2;

        Bitmap out = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src,
                new Rect(x, y, x + srcW, y + srcH),
                new Rect(0, 0, dstW, dstH),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    public static void blurBitmap(Bitmap bmp, int radius) {
        final int w = bmp.getWidth(), h = bmp.getHeight();
        final int[] in = new int[w * h];
        final int[] out = new int[w * h];
        bmp.getPixels(in, 0, w, 0, 0, w, h);
        // Three horizontal-then-vertical rounds; repeated box blurs approach a Gaussian look, and
        // each pair of passes leaves the data in in with its original layout, ready for setPixels.
        for (int i = 0; i < 3; i++) {
            blurPass(w, h, radius, in, out);
            blurPass(h, w, radius, out, in);
        }
        bmp.setPixels(in, 0, w, 0, 0, w, h);
    }

    public final void cancel2() {
        cancelled = true;
        // Stops any running fade and, on Android 12 and later, drops the render effect before
        // clearing the image.
        imageView.animate().cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imageView.setRenderEffect(null);
        }
        imageView.setImageDrawable(null);
    }

    public final void showBlurred(Bitmap blurred, float radiusPx) {
        // Drops results that arrive after cancel2.
        if (cancelled) return;
        imageView.setImageBitmap(blurred);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imageView.setRenderEffect(RenderEffect.createBlurEffect(radiusPx, radiusPx, Shader.TileMode.CLAMP));
        }
        imageView.animate().alpha(1f).setDuration(260).start();
    }

    // The piece of the blurred wallpaper each view shows as its background.
    public static final WeakHashMap<View, Bitmap> cache = new WeakHashMap<>();

    /**
     * Gives the view, as its background, the part of the blurred wallpaper that lies behind it on
     * screen, so it looks like frosted glass over the wallpaper.
     */
    public static void applyBlur(View view, Bitmap blurred) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0 || blurred == null || blurred.isRecycled()) {
            return;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // Scale from screen pixels to blurred-bitmap pixels: a 270x480 bitmap on a 1080x1920
        // display gives 0.25, so a 400x300 view at (100,200) reads src (25,50)-(125,125).
        float sx = (float) blurred.getWidth() / dm.widthPixels;
        float sy = (float) blurred.getHeight() / dm.heightPixels;
        Rect src = new Rect(Math.round(loc[0] * sx), Math.round(loc[1] * sy),
                Math.round((loc[0] + w) * sx), Math.round((loc[1] + h) * sy));
        // Clips the rectangle to the bitmap; a view lying wholly outside it gets no background.
        if (!src.intersect(0, 0, blurred.getWidth(), blurred.getHeight())) {
            return;
        }
        Bitmap piece = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(piece).drawBitmap(blurred, src, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        view.setBackground(new BitmapDrawable(view.getResources(), piece));
        // Keeps the new piece per view and recycles the one it replaces; the weak keys let an
        // entry go once its view is no longer reachable.
        Bitmap old = cache.put(view, piece);
        if (old != null && old != piece && !old.isRecycled()) {
            old.recycle();
        }
    }
}
