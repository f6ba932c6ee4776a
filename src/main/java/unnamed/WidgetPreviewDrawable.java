/*
 * Supplies a drawable for a widget picker entry. It tries the widget's preview image at the given
 * density, then its icon wrapped in an InsetDrawable, and returns null when neither loads.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.mh.xiaomilauncher.model.WidgetItem;

public final class WidgetPreviewDrawable implements DrawableProvider {
    public final WidgetPickerAdapter host;
    public final WidgetItem widget;
    public final int density;
    public final int inset;

    public WidgetPreviewDrawable(WidgetPickerAdapter host,
                                 WidgetItem widget,
                                 int density,
                                 int inset) {
        this.host = host;
        this.widget = widget;
        this.density = density;
        this.inset = inset;
    }

    @Override
    public Drawable getDrawable() {
        WidgetItem widget = this.widget;
        WidgetPickerAdapter host = this.host;
        int density = this.density;

        // Throws NullPointerException early if host is null, before host.activity is read.
        host.getClass();

        Drawable preview = widget.info.loadPreviewImage(
                host.activity,
                density
        );

        if (preview != null) {
            return preview;
        }

        Drawable icon = widget.info.loadIcon(
                host.activity,
                density
        );

        // Only the icon fallback is inset, by inset pixels on every side; a preview is returned as
        // is.
        if (icon != null) {
            return new InsetDrawable(icon, inset);
        }

        // Callers must handle null when the widget has neither a preview nor an icon.
        return null;
    }
}
