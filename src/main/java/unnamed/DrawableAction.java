/*
 * A single callback that is handed a Drawable to use or change.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An action applied to a drawable. */
public interface DrawableAction {
    void apply(Drawable drawable);
}
