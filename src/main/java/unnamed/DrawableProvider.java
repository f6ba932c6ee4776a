/*
 * A single method that returns a Drawable whenever a caller asks for one.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Supplies a picture drawn on demand (WidgetPreviewDrawable: an app widget's preview). */
public interface DrawableProvider {
    Drawable getDrawable();
}
