/*
 * Draws a snapshot of a dragged tile on the host's root view and keeps it centred under the
 * finger. startDrag only records the item and its origin. start captures the tile into a bitmap
 * and adds the ImageView, after which moveTo repositions it and getBounds reports where it is.
 * Either animateBack or remove ends the preview; both leave view null, and the other methods test
 * for that before touching root.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The picture of a tile that follows the finger while it is dragged out of a FolderWindow or
 * across a home page (DragController2). It lies on the host's root view, in screen coordinates,
 * centred on the finger.
 */
public final class DragPreview {
    public final View host;
    public ImageView view;
    public ViewGroup root;

    public DragPreview(View host) {
        this.host = host;
    }

    /** The tile a long press picked up, and its top-left relative to the folder window. */
    public HomeItem dragItem;
    public int originX;
    public int originY;

    /**
     * Records the item a long press picked up and where its tile lies in the folder window; the
     * window's touch code shows the picture once the finger moves past the touch slop.
     */
    public void startDrag(HomeItem item, int x, int y) {
        dragItem = item;
        originX = x;
        originY = y;
    }

    /** Shows a snapshot of tile under the finger at (rawX, rawY). */
    public void start(View tile, float rawX, float rawY) {
        // A tile that is not yet laid out has width or height 0, and Bitmap.createBitmap rejects
        // sizes below 1, so each side is clamped to at least one pixel.
        int width = Math.max(1, tile.getWidth());
        int height = Math.max(1, tile.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(bitmap));
        // The picture goes onto the root of the host's hierarchy so it can be drawn over the views
        // in it; the cast assumes that root is a ViewGroup.
        root = (ViewGroup) host.getRootView();
        view = new ImageView(host.getContext());
        view.setImageBitmap(bitmap);
        // The layout params fix the picture at the tile's size, and moveTo, animateBack's removal
        // and getBounds all read that size back from these params.
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        moveTo(rawX, rawY);
    }

    public void moveTo(float rawX, float rawY) {
        if (view == null) return;
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        // The translation is the raw screen point minus the root's screen origin, minus half the
        // picture's size. For example, with the root at (0, 63), the finger at (300, 500) and a
        // 120 x 100 picture, the translation is (240, 387).
        view.setTranslationX(rawX - origin[0] - view.getLayoutParams().width / 2f);
        view.setTranslationY(rawY - origin[1] - view.getLayoutParams().height / 2f);
    }

    /**
     * Flies the picture to the screen point target gives (int[2], the top-left of the tile), fading
     * it out when fade is set, then takes it away and runs end.
     */
    public void animateBack(Supplier2 target, boolean fade, int duration, Runnable end) {
        // With no picture shown, end still runs at once, so a caller's completion work happens
        // either way.
        if (view == null) {
            if (end != null) end.run();
            return;
        }
        // The target point is a screen top-left, so the root's origin is subtracted to get a
        // translation. The picture lands aligned with the tile's corner, not centred as in moveTo.
        int[] loc = (int[]) target.invoke();
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        // When the animation ends, the picture is taken away before end runs, so end already sees
        // view as null.
        view.animate()
                .translationX(loc[0] - origin[0])
                .translationY(loc[1] - origin[1])
                .alpha(fade ? 0f : 1f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        remove();
                        if (end != null) end.run();
                    }
                })
                .start();
    }

    /** The picture's bounds on the screen; empty when it is not shown. */
    public void getBounds(Rect out) {
        // The rect is emptied first, so a caller that reuses it reads empty bounds when nothing is
        // shown.
        out.setEmpty();
        if (view != null) {
            int[] origin = new int[2];
            root.getLocationOnScreen(origin);
            // The int casts drop the fractional part of the translation, so the bounds can be up
            // to a pixel short of where the picture is drawn.
            int left = origin[0] + (int) view.getTranslationX();
            int top = origin[1] + (int) view.getTranslationY();
            out.set(left, top, left + view.getLayoutParams().width, top + view.getLayoutParams().height);
        }
    }

    /** Takes the picture off the screen. */
    public void remove() {
        if (view != null) {
            // The listener is cleared before cancel. Otherwise cancelling a running animateBack
            // would reach its onAnimationEnd and call remove and end a second time.
            view.animate().setListener(null).cancel();
            root.removeView(view);
            view = null;
        }
    }
}
