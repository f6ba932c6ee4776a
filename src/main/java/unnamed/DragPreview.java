package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The picture of a folder tile that follows the finger while it is dragged out of a FolderWindow.
 * It lies on the window's root view, in screen coordinates, centred on the finger.
 */
public final class DragPreview {
    public final FolderWindow folder;
    public ImageView image;
    public ViewGroup root;

    public DragPreview(FolderWindow folder) {
        this.folder = folder;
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

    /** Shows a snapshot of view under the finger at (rawX, rawY). */
    public void start(View view, float rawX, float rawY) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        root = (ViewGroup) folder.getRootView();
        image = new ImageView(folder.getContext());
        image.setImageBitmap(bitmap);
        root.addView(image, new FrameLayout.LayoutParams(width, height));
        moveTo(rawX, rawY);
    }

    public void moveTo(float rawX, float rawY) {
        if (image == null) return;
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        image.setTranslationX(rawX - origin[0] - image.getLayoutParams().width / 2f);
        image.setTranslationY(rawY - origin[1] - image.getLayoutParams().height / 2f);
    }

    /**
     * Flies the picture to the screen point target gives (int[2], the top-left of the tile), fading
     * it out when fade is set, then takes it away and runs end.
     */
    public void animateBack(Supplier2 target, boolean fade, int duration, Runnable end) {
        if (image == null) {
            if (end != null) end.run();
            return;
        }
        int[] loc = (int[]) target.invoke();
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        image.animate()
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

    /** Takes the picture off the screen. */
    public void remove() {
        if (image != null) {
            image.animate().setListener(null).cancel();
            root.removeView(image);
            image = null;
        }
    }
}
