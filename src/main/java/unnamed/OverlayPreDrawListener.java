package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener. Kind 2: the tab bar redraws its live glass each time the content behind
 * it is about to draw.
 */
public final class OverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final byte kind;

    public OverlayPreDrawListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 2:
                ((View) target).invalidate();
                return true;
            default:
                return true;
        }
    }
}
