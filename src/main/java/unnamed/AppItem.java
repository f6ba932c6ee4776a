/*
 * An immutable value built once per app by the intro's loader and read by its mock screens. It
 * keeps the bitmap alongside the drawable made from it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** An app shown on the intro's mock screens: its icon as drawn, its label and the bitmap behind the icon. */
public final class AppItem {
    public final Drawable icon;
    public final CharSequence label;
    public final Bitmap bitmap;

    public AppItem(Drawable icon, CharSequence label, Bitmap bitmap) {
        this.icon = icon;
        this.label = label;
        this.bitmap = bitmap;
    }
}
