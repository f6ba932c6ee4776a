/*
 * A FrameLayout that draws either one bitmap at a given position, optionally scaled about its
 * centre, or, in particle mode, every Particle as a 5 px circle in its own colour. setParams and
 * clearDrawing change the bitmap and request a redraw.
 */
package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mh.xiaomilauncher.model.Particle;

import java.util.ArrayList;

public class TopViewDrawing extends FrameLayout {

    public boolean particlesMode = false;
    public Bitmap bitmap;
    public int bitmapX;
    public int bitmapY;
    public float scale = 1;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TopViewDrawing(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
    }

    public TopViewDrawing(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
    }

    public int particleCount = 1;
    public final ArrayList<Particle> particles = new ArrayList<>();
    public final Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public final void onDraw(Canvas canvas) {


        if (!particlesMode) {
            if (bitmap != null && !bitmap.isRecycled()) {
                // Scaling pivots on the bitmap's centre, so a 100x100 bitmap at (20, 30) grows
                // around (70, 80) and its centre stays in place.
                if (scale != 1) {
                    canvas.save();

                    // Pivot au centre de la bitmap
                    float px = bitmapX + bitmap.getWidth() / 2f;
                    float py = bitmapY + bitmap.getHeight() / 2f;

                    canvas.scale(scale, scale, px, py);
                    canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);

                    canvas.restore();
                }else {
                    // At scale 1 the bitmap is drawn directly, with no save and restore of the
                    // canvas.
                    canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
                }

            }
            if (needsClear) {
                canvas.drawColor(Color.TRANSPARENT);
                // The flag lasts for a single draw pass after clearDrawing.
                needsClear = false;
            }
        }else {
            for (Particle p : particles) {

                particlePaint.setColor(p.color);
                canvas.drawCircle(p.x, p.y, 5, particlePaint);

                // update runs once per particle after that particle is drawn, on each draw pass.
                // onDraw does not request another frame itself.
                p.update();
            }

        }


        super.onDraw(canvas);
    }

    public boolean needsClear;
    public float startX, startY;

    public void setScale(float scale) {
        // No invalidate here, so a new scale appears only on the next redraw.
        this.scale = scale;
    }

    /** Shows bitmap with its top-left corner at (x, y) and redraws. */
    public void setParams(Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.bitmapX = x;
        this.bitmapY = y;
        invalidate();
    }

    /** Takes the dragged bitmap away and redraws empty. */
    public void clearDrawing() {
        this.bitmap = null;
        this.needsClear = true;
        invalidate();
    }
}
