package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Gives a view the set width and height once it has been laid out, then stops listening. */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int width;
    public final int height;

    public LayoutSizeListener(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && (params.width != width || params.height != height)) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
