/*
 * Wraps a context so that layouts inflated through it draw plain text views in a typeface loaded
 * from a font file path. The constructor loads the font once. For the layout inflater service
 * only, getSystemService then hands out a clone of the base inflater whose factory builds each
 * TextView and sets that typeface on it. When the font cannot be loaded, the wrapper passes every
 * request through unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * A context whose layout inflater gives every text view the font the user applied (a font file
 * from a theme), so a whole screen shows in that font.
 */
public final class FontContextWrapper extends ContextWrapper {
    /**
     * Null when the path is not a file or the font failed to load; getSystemService then never
     * swaps the inflater.
     */
    public final Typeface typeface;
    /**
     * Built on the first inflater request and reused afterwards, so the factory is installed only
     * once.
     */
    public LayoutInflater inflater;

    public FontContextWrapper(Context base, String fontPath) {
        super(base);
        Typeface font = null;
        try {
            // A missing path skips loading and leaves the typeface null without an exception.
            if (new File(fontPath).isFile()) {
                font = Typeface.createFromFile(fontPath);
            }
        } catch (RuntimeException e) {
            Log.w("FontContextWrapper", "Could not load font " + fontPath, e);
        }
        this.typeface = font;
    }

    @Override
    public Object getSystemService(String name) {
        // Every other service, and the inflater itself when there is no font, come from the base
        // context.
        if (!LAYOUT_INFLATER_SERVICE.equals(name) || this.typeface == null) {
            return super.getSystemService(name);
        }
        if (this.inflater == null) {
            LayoutInflater base = (LayoutInflater) super.getSystemService(name);
            // Cloning in this wrapper gives inflated views this context, so nested inflations come
            // back through this method and reuse the same inflater.
            LayoutInflater inflater = base.cloneInContext(this);
            Typeface typeface = this.typeface;
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String viewName, Context context, AttributeSet attrs) {
                    return onCreateView(viewName, context, attrs);
                }

                @Override
                public View onCreateView(String viewName, Context context, AttributeSet attrs) {
                    // Only the plain text view is made here; every other view is left to the
                    // default inflation.
                    if ("TextView".equals(viewName)) {
                        TextView view = new TextView(context, attrs);
                        // Keeps the style the attributes gave; for example a view declared bold
                        // gets the applied font in bold, and a view with no typeface gets NORMAL.
                        view.setTypeface(typeface, view.getTypeface() != null ? view.getTypeface().getStyle() : Typeface.NORMAL);
                        return view;
                    }
                    // Null tells the inflater to create the view itself, so subclasses and fully
                    // qualified tags such as android.widget.TextView keep their default font.
                    return null;
                }
            });
            this.inflater = inflater;
        }
        return this.inflater;
    }
}
