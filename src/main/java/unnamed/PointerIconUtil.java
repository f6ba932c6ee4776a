/*
 * Stateless singleton that turns a PointerIconType into an Android system PointerIcon and sets it
 * on a view, skipping the call when the view already has an equal icon.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconUtil {
    public static final PointerIconUtil INSTANCE = new PointerIconUtil();

    public final void setPointerIcon(View view, PointerIconType pointerIconType) {
        PointerIcon systemIcon;
        Context context = view.getContext();
        if (pointerIconType instanceof PointerIconSystem) {
            systemIcon = PointerIcon.getSystemIcon(context, ((PointerIconSystem) pointerIconType).iconType);
        } else {
            // Any type other than PointerIconSystem, null included, falls back to system icon type
            // 1000.
            systemIcon = PointerIcon.getSystemIcon(context, 1000);
        }
        if (!ObjectUtil.equal(view.getPointerIcon(), systemIcon)) {
            view.setPointerIcon(systemIcon);
        }
    }
}
