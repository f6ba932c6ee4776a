/*
 * Paints the activity's blurred wallpaper behind a view so that it lines up with the wallpaper
 * around it. draw finds MainActivity by unwrapping the view's context, takes its blurred bitmap
 * and asks computeMatrix for a matrix mapping bitmap pixels into this view's local coordinates. It
 * then fills only the part of its bounds that the mapped bitmap covers. The shader is cached per
 * bitmap instance and dropped when no usable bitmap or matrix is available, and nothing is drawn
 * in that case.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class ViewBackdropDrawable extends Drawable {
    public final View view;
    /**
     * Identity of the bitmap the shader was built from, compared by reference in draw.
     */
    public Bitmap cachedBitmap;
    public BitmapShader shader;
    public final Paint paint = new Paint(3);
    public final Matrix viewToActivityMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final Matrix localMatrix = new Matrix();
    /**
     * Holds a copy of the matrix used in the last successful draw.
     */
    public final Matrix lastMatrix = new Matrix();
    public final Matrix tempMatrix = new Matrix();
    public final RectF boundsF = new RectF();
    public final RectF targetRect = new RectF();
    public final OverlayPreDrawListener preDrawListener = new OverlayPreDrawListener(this, (byte) 1);

    public ViewBackdropDrawable(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 2));
        // A view that is already attached won't report that attach to the listener just added, so
        // the pre-draw listener is registered directly here.
        if (view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }
    }

    @Override 
    public final void setAlpha(int i) {
        Paint paint = this.paint;
        // Invalidates only on a real change, so an unchanged alpha causes no redraw.
        if (paint.getAlpha() != i) {
            paint.setAlpha(i);
            invalidateSelf();
        }
    }

    public final boolean computeMatrix(Matrix matrix) {
        Bitmap bitmap;
        View view = this.view;
        Context context = view.getContext();
        MainActivity mainActivity = null;
        // Follows getBaseContext until it finds a MainActivity. It stops at the first context that
        // is not a ContextWrapper, leaving mainActivity null.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            if (context instanceof MainActivity) {
                mainActivity = (MainActivity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (mainActivity != null) {
            bitmap = mainActivity.getBlurredWallpaper();
        } else {
            bitmap = null;
        }
        // A recycled or zero-sized bitmap counts as missing, which also keeps the scale division
        // below from dividing by zero.
        if (bitmap != null && (bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
            bitmap = null;
        }
        View overlayView = mainActivity != null ? mainActivity.overlayLayout : null;
        if (bitmap != null && overlayView != null && overlayView.getWidth() > 0 && overlayView.getHeight() > 0) {
            Matrix viewMatrix = this.viewToActivityMatrix;
            viewMatrix.reset();
            View current = view;
            // Builds the view-to-overlay transform one step at a time: each view's own matrix, its
            // left/top offset, then the parent's scroll. For example, an untransformed view at
            // (20, 30) in an unscrolled overlay gives translate(20, 30).
            while (current != overlayView) {
                Matrix childMatrix = current.getMatrix();
                if (!childMatrix.isIdentity()) {
                    viewMatrix.postConcat(childMatrix);
                }
                viewMatrix.postTranslate(current.getLeft(), current.getTop());
                ViewParent parent = current.getParent();
                // Reaching a parent that is not a View before the overlay means the view is not
                // inside it, so no matrix is produced.
                if (!(parent instanceof View)) {
                    return false;
                }
                current = (View) parent;
                viewMatrix.postTranslate(-current.getScrollX(), -current.getScrollY());
            }
            Matrix inverse = this.inverseMatrix;
            // The inverse maps overlay coordinates back into view coordinates. A non-invertible
            // transform, such as one with zero scale, fails here.
            if (!viewMatrix.invert(inverse)) {
                return false;
            }
            // Bitmap to overlay, through the wallpaper view's transform when it is shown, then
            // into the view. For example, a 270x480 bitmap on a 1080x1920 overlay scales by 4, and
            // bitmap pixel (10, 10) lands at (40, 40), which is (20, 10) in a view placed at (20,
            // 30).
            matrix.setScale((float) overlayView.getWidth() / bitmap.getWidth(), (float) overlayView.getHeight() / bitmap.getHeight());
            View wallpaperView = mainActivity.wallpaperImage;
            // The wallpaper view's transform and offset apply only when it exists and has
            // visibility 0.
            if (wallpaperView != null && wallpaperView.getVisibility() == 0) {
                matrix.postConcat(wallpaperView.getMatrix());
                matrix.postTranslate(wallpaperView.getLeft(), wallpaperView.getTop());
            }
            matrix.postConcat(inverse);
            return true;
        }
        return false;
    }

    @Override 
    public final void draw(Canvas canvas) {
        Bitmap bitmap;
        Shader.TileMode tileMode;
        Rect bounds = getBounds();
        RectF boundsRect = this.boundsF;
        boundsRect.set(bounds);
        // Empty bounds return before any lookup and leave the cached shader as it is.
        if (boundsRect.isEmpty()) {
            return;
        }
        View view = this.view;
        Context context = view.getContext();
        MainActivity mainActivity = null;
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            if (context instanceof MainActivity) {
                mainActivity = (MainActivity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (mainActivity != null) {
            bitmap = mainActivity.getBlurredWallpaper();
        } else {
            bitmap = null;
        }
        if (bitmap != null && (bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
            bitmap = null;
        }
        Paint paint = this.paint;
        if (bitmap != null) {
            Matrix matrix = this.localMatrix;
            if (computeMatrix(matrix)) {
                BitmapShader bitmapShader = this.shader;
                // A new shader is built only when the bitmap instance changes, with CLAMP on both
                // axes so edge pixels extend past the bitmap.
                if (bitmapShader == null || this.cachedBitmap != bitmap) {
                    BitmapShader newShader = new BitmapShader(bitmap, tileMode = Shader.TileMode.CLAMP, tileMode);
                    this.shader = newShader;
                    this.cachedBitmap = bitmap;
                    bitmapShader = newShader;
                }
                // The local matrix is refreshed on every draw because the view's position or
                // transform may have changed since the last one.
                bitmapShader.setLocalMatrix(matrix);
                paint.setShader(this.shader);
                this.lastMatrix.set(matrix);
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                RectF target = this.targetRect;
                target.set(0.0f, 0.0f, width, height);
                // mapRect turns the full bitmap rect into its bounding box in view coordinates.
                // intersect clips it to the bounds in place and returns false when there is no
                // overlap, in which case nothing is drawn.
                matrix.mapRect(target);
                if (target.intersect(boundsRect)) {
                    canvas.drawRect(target, paint);
                    return;
                }
                return;
            }
        }
        // Reached when no usable bitmap or matrix was found. The cached references are dropped so
        // that the old bitmap is no longer held by the shader or the paint.
        if (this.cachedBitmap != null) {
            this.cachedBitmap = null;
            this.shader = null;
            paint.setShader(null);
        }
    }

    @Override 
    public final int getOpacity() {
        return -3;
    }

    @Override 
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
