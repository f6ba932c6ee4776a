/*
 * The view constructor takes a kind and leaves value null, while the value constructor leaves view
 * null and kind 0, so each instance uses one role or the other.
 */
package unnamed;

import android.view.View;

/**
 * A view's helper below API 30 (MenuActionListener tag 23), or, built with a value, the holder of a
 * PendingState (tag 20).
 */
public final class VariantHolder {
    public final View view;
    public final Object value;
    public final byte kind;

    public VariantHolder(View view, byte kind) {
        this.view = view;
        this.value = null;
        this.kind = kind;
    }

    public VariantHolder(Object value) {
        this.view = null;
        this.value = value;
        this.kind = 0;
    }
}
