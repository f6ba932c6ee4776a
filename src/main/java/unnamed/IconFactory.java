/*
 * Builds layered round icons: a coloured oval with a drawable inset on top, scaled to a fraction
 * of the circle.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

/** Builds the round icons of the widget picker's built-in categories. */
public final class IconFactory {
    private IconFactory() {
    }

    /**
     * A filled circle of color with the drawable iconRes centred on it, the icon taking scale of
     * the circle's size.
     */
    public static Drawable circleIcon(Context context, int color, int iconRes, float scale) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        Drawable icon = context.getDrawable(iconRes);
        // If the drawable cannot be loaded, the bare circle is returned.
        if (icon == null) return circle;
        // The inset is a fraction of the bounds on each side; scale 0.6 gives 0.2, leaving the
        // icon 60% of the circle's width and height.
        float inset = (1f - scale) / 2f;
        return new LayerDrawable(new Drawable[]{circle, new InsetDrawable(icon, inset)});
    }
}
