package unnamed;

import android.view.View;

/** The padding to give view; it starts as the view's own and applyPadding sets it on the view. */
public final class InsetPadding {
    public final View view;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public InsetPadding(View view) {
        this.view = view;
        this.left = view.getPaddingLeft();
        this.top = view.getPaddingTop();
        this.right = view.getPaddingRight();
        this.bottom = view.getPaddingBottom();
    }

    public void applyPadding() {
        view.setPadding(left, top, right, bottom);
    }
}
