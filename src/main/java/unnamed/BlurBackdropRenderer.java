/*
 * Renders a blurred, low-resolution copy of the wallpaper layers behind other views, and records
 * it again only when something has changed. captureSnapshot records the five wallpaper views of
 * the activity into one RenderNode that carries a blur effect. drawViewSnapshot paints that node
 * into a rounded clip on a view's canvas, mapped through the inverse of the view's layout matrix,
 * and registers the view in viewMatrices. onPreDraw, as a pre-draw listener, checks the registered
 * views and captures again when the layout size, a source view, its matrix or its dirty state
 * changes. When no registered view is showing, it drops the display list.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

public final class BlurBackdropRenderer implements ViewTreeObserver.OnPreDrawListener {
    public ViewTreeObserver preDrawObserver;
    /**
     * Set only after a full recording. onPreDraw clears it when no registered view is showing, so
     * the next draw or pre-draw records again.
     */
    public boolean snapshotReady;
    /**
     * Overlay layout size in full pixels at the last capture. onPreDraw records again when the
     * layout size no longer matches.
     */
    public int renderedWidth;
    public int renderedHeight;
    public final RenderNode snapshotNode = new RenderNode("BlurBackdrop");
    public final WeakReference activityRef;
    /**
     * Maps each view that drew the backdrop to its last view-to-layout matrix. The weak keys let
     * collected views drop out, and onPreDraw scans the key set to see whether any consumer is
     * still showing.
     */
    public final WeakHashMap viewMatrices = new WeakHashMap();
    public final Matrix viewMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final Matrix tempMatrix = new Matrix();
    public final Path clipPath = new Path();
    /**
     * -1 never equals a computed radius, which is at least 1, so the first capture always installs
     * the blur effect.
     */
    public float lastBlurRadius = -1f;
    /**
     * Parallel lists from the last capture: a weak reference to each of the five source views and
     * its matrix values, null when the view was skipped. onPreDraw compares against both.
     */
    public final ArrayList viewRefs = new ArrayList();
    public final ArrayList viewStates = new ArrayList();

    public BlurBackdropRenderer(MainActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    /**
     * Returns the nine matrix values that map the view into the layout. Returns null when the view
     * is null, not VISIBLE (0), fully transparent or cannot be mapped. Callers also concat the
     * filled-in matrix.
     */
    public static float[] computeViewMatrix(View view, RelativeLayout relativeLayout, Matrix matrix) {
        if (view == null || view.getVisibility() != 0 || view.getAlpha() <= 0.0f || !BlurControllers.mapToLayout(view, relativeLayout, matrix)) {
            return null;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /**
     * Draws the backdrop into rectF on a view's canvas with corner radius f and alpha i (0..255).
     * It returns false and forgets the view when the overlay is gone or has zero size, or when the
     * view's matrix cannot be mapped or inverted.
     */
    public final boolean drawViewSnapshot(Canvas canvas, View view, RectF rectF, float f, int i) {
        MainActivity mainActivity = (MainActivity) this.activityRef.get();
        RelativeLayout relativeLayout = mainActivity != null ? mainActivity.overlayLayout : null;
        WeakHashMap weakHashMap = this.viewMatrices;
        if (relativeLayout == null || relativeLayout.getWidth() <= 0 || relativeLayout.getHeight() <= 0 || !BlurControllers.mapToLayout(view, relativeLayout, this.viewMatrix) || !this.viewMatrix.invert(this.inverseMatrix)) {
            weakHashMap.remove(view);
            return false;
        }
        if (!this.snapshotReady) {
            captureSnapshot();
        }
        Matrix matrix = (Matrix) weakHashMap.get(view);
        if (matrix == null) {
            matrix = new Matrix();
            weakHashMap.put(view, matrix);
        }
        matrix.set(this.viewMatrix);
        // Below full opacity, an offscreen layer bounded by rectF applies alpha i. At 255 a plain
        // save avoids the cost of a layer.
        int saveCount = i < 255 ? canvas.saveLayerAlpha(rectF.left, rectF.top, rectF.right, rectF.bottom, i) : canvas.save();
        Path path = this.clipPath;
        path.reset();
        path.addRoundRect(rectF, f, f, Path.Direction.CW);
        canvas.clipPath(path);
        Matrix matrix2 = this.inverseMatrix;
        // With the inverse matrix applied, content drawn in layout coordinates lands at the
        // matching spot inside this view.
        canvas.concat(matrix2);
        // The snapshot is recorded at quarter size
        canvas.scale(4.0f, 4.0f);
        canvas.drawRenderNode(this.snapshotNode);
        canvas.restoreToCount(saveCount);
        return true;
    }

    /**
     * Records the snapshot node at a quarter of the overlay's size. It returns without doing
     * anything while the activity or layout is gone or has zero size, and then snapshotReady is
     * left unchanged.
     */
    public final void captureSnapshot() {
        MainActivity mainActivity = (MainActivity) this.activityRef.get();
        RelativeLayout relativeLayout = mainActivity != null ? mainActivity.overlayLayout : null;
        if (mainActivity == null || relativeLayout == null || relativeLayout.getWidth() <= 0 || relativeLayout.getHeight() <= 0) {
            return;
        }
        int width = relativeLayout.getWidth();
        int height = relativeLayout.getHeight();
        // Example: a 1080x2400 layout gives a 270x600 node.
        int scaledWidth = (int) Math.ceil(width * 0.25f);
        int scaledHeight = (int) Math.ceil(height * 0.25f);
        RenderNode renderNode = this.snapshotNode;
        renderNode.setPosition(0, 0, scaledWidth, scaledHeight);
        // The blur radius follows layout width, with a floor of 1. A width of 1080 px gives a
        // radius of 72.
        float blurRadius = Math.max(1.0f, width * 0.06666667f);
        if (blurRadius != this.lastBlurRadius) {
            this.lastBlurRadius = blurRadius;
            // Radius converted to a blur sigma and scaled down to the quarter-size node
            float sigma = Math.max(0.5f, ((((0.57735f * blurRadius) + 0.5f) * 0.25f) - 0.5f) / 0.57735f);
            renderNode.setRenderEffect(RenderEffect.createBlurEffect(sigma, sigma, Shader.TileMode.CLAMP));
        }
        Matrix matrix = new Matrix();
        new Matrix();
        // Five wallpaper layers in a fixed order. onPreDraw checks this same order and count.
        View[] viewArr = {mainActivity.wallpaperImage, mainActivity.parallaxView, mainActivity.videoWallpaperView, mainActivity.threeDWallpaperView, mainActivity.depthWallpaperView};
        ArrayList arrayList = this.viewRefs;
        arrayList.clear();
        ArrayList arrayList2 = this.viewStates;
        arrayList2.clear();
        // endRecording runs in finally, so a view.draw that throws cannot leave the node still
        // recording.
        RecordingCanvas recordingCanvas = renderNode.beginRecording(scaledWidth, scaledHeight);
        try {
            // After this scale, views draw in full layout coordinates into the smaller node.
            recordingCanvas.scale(0.25f, 0.25f);
            for (View view : viewArr) {
                // Every slot is added, including skipped views, so both lists stay aligned with
                // viewArr.
                arrayList.add(new WeakReference(view));
                float[] values = computeViewMatrix(view, relativeLayout, matrix);
                arrayList2.add(values);
                if (values != null) {
                    int save = recordingCanvas.save();
                    recordingCanvas.concat(matrix);
                    view.draw(recordingCanvas);
                    recordingCanvas.restoreToCount(save);
                }
            }
        } finally {
            renderNode.endRecording();
        }
        // Stored only after the recording finishes, for the size check in onPreDraw.
        this.renderedWidth = width;
        this.renderedHeight = height;
        this.snapshotReady = true;
    }

    /**
     * Only the first registered view that is attached and shown decides what happens. The method
     * always returns true, so no frame is cancelled.
     */
    @Override
    public final boolean onPreDraw() {
        int i2 = 0;
        for (View view : new ArrayList<View>(this.viewMatrices.keySet())) {
            if (view != null && view.isAttachedToWindow() && view.isShown()) {
                if (!this.snapshotReady) {
                    captureSnapshot();
                    return true;
                }
                MainActivity mainActivity = (MainActivity) this.activityRef.get();
                RelativeLayout relativeLayout = mainActivity != null ? mainActivity.overlayLayout : null;
                if (mainActivity == null || relativeLayout == null) {
                    return true;
                }
                if (relativeLayout.getWidth() != this.renderedWidth || relativeLayout.getHeight() != this.renderedHeight) {
                    captureSnapshot();
                    return true;
                }
                View[] views = {mainActivity.wallpaperImage, mainActivity.parallaxView, mainActivity.videoWallpaperView, mainActivity.threeDWallpaperView, mainActivity.depthWallpaperView};
                ArrayList arrayList = this.viewRefs;
                if (5 != arrayList.size()) {
                    captureSnapshot();
                    return true;
                }
                // Re-record only when a source view was swapped, moved or invalidated
                while (true) {
                    if (i2 >= 5) {
                        return true;
                    }
                    View view2 = views[i2];
                    // A different object now sits in this slot, or the old view has been
                    // collected, so the snapshot is recorded again.
                    if (view2 != ((WeakReference) arrayList.get(i2)).get()) {
                        break;
                    }
                    float[] values = computeViewMatrix(view2, relativeLayout, this.tempMatrix);
                    // Records again if the matrix changed, if the view switched between drawn and
                    // skipped, or if a drawn view is dirty. Arrays.equals treats two nulls as
                    // equal, so a view that is still skipped passes.
                    if (!Arrays.equals(values, (float[]) this.viewStates.get(i2)) || values != null && view2.isDirty()) {
                        break;
                    }
                    i2++;
                }
                captureSnapshot();
                return true;
            }
        }
        // No registered view is showing, so the recorded display list is freed. The next
        // drawViewSnapshot captures again.
        if (this.snapshotReady) {
            this.snapshotNode.discardDisplayList();
            this.snapshotReady = false;
        }
        return true;
    }
}
