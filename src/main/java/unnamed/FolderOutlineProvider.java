/*
 * Gives the view an outline built from the FolderWindow's current state. getOutline reads progress
 * and scale afresh on every request.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Kind 0: the outline of an opening or closing folder card, a rounded rectangle cut to the clip
 * height of the current progress, so the card grows out of and shrinks into its icon.
 */
public final class FolderOutlineProvider extends ViewOutlineProvider {
    public final FolderWindow window;
    public final byte kind;

    public FolderOutlineProvider(FolderWindow window, byte kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0: {
                float scale = window.window.getScaleX();
                // The card's x scale goes to computeClipHeight, with 1 in place of a scale of 0 or
                // below, so a zero scale is never passed.
                int height = Math.round(window.computeClipHeight(window.progress, scale <= 0f ? 1f : scale));
                // The corner radius is 36 times density, for example 108 px at density 3.
                outline.setRoundRect(0, 0, view.getWidth(), height, 36 * window.density);
                break;
            }
        }
    }
}
