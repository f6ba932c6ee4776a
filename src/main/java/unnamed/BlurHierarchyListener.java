/*
 * Gives each child added to a group a layout listener that carries the same blurred bitmap and
 * kind, and forgets each child once it is removed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Cards added to a menu later get the same blurred background as the first ones.
 */
public final class BlurHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final Bitmap blurred;
    public final byte kind;

    public BlurHierarchyListener(Bitmap blurred, byte kind) {
        this.blurred = blurred;
        this.kind = kind;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        child.addOnLayoutChangeListener(new BlurLayoutListener(this.blurred, this.kind));
        // A child that already has a size gets no layout change until its size changes, so it is
        // blurred at once.
        if (child.getWidth() > 0 && child.getHeight() > 0) {
            BlurHelper.applyBlur(child, this.blurred);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Drops the removed child's entry from BlurHelper.cache.
        BlurHelper.cache.remove(child);
    }
}
