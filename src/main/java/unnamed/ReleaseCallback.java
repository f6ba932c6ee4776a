package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Kind 6 (run): the home screen took back an item dragged out of a FolderWindow: the drag preview
 * goes and the tile shows again. Kind 14 (isEnabled): a widget of the picker is long-pressed: its
 * preview becomes the drag image; with no preview drawn yet there is nothing to drag.
 */
public final class ReleaseCallback implements Runnable, Enablable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ReleaseCallback(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                DragPreview preview = (DragPreview) second;
                preview.remove();
                ((View) third).setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Kind 0: the step after a sync's two inputs (second, third) completed: fails with the first
     * input's error, else the second's, else gives both results as a pair.
     */
    public Pending then(Pending inputs) {
        Pending out = new Pending();
        Pending primary = (Pending) second;
        Pending secondary = (Pending) third;
        if (!primary.isSuccessful()) {
            out.fail(primary.error);
        } else if (!secondary.isSuccessful()) {
            out.fail(secondary.error);
        } else {
            out.succeed(new android.util.Pair<>(primary.result, secondary.result));
        }
        return out;
    }

    @Override
    public boolean isEnabled() {
        switch (kind) {
            case 14: {
                WidgetPickerAdapter adapter = (WidgetPickerAdapter) first;
                ImageView imageView = (ImageView) third;
                Drawable drawable = imageView.getDrawable();
                if (drawable == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) return false;
                Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                imageView.draw(new Canvas(bitmap));
                adapter.activity.showDragImage(bitmap);
                return true;
            }
        }
        return false;
    }
}
