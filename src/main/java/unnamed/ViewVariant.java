/*
 * Pairs a view with a kind byte; the view reference may be reassigned while the kind stays fixed.
 */
package unnamed;

import android.view.View;

/** A view's helper on API 30 and above (MenuActionListener tag 23). */
public final class ViewVariant {
    public View view;
    public final byte kind;

    public ViewVariant(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }
}
