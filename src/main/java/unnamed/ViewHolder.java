/*
 * Plain holder of a context and a flag, both final and public, so readers take them directly; the
 * constructor accepts null without any check.
 */
package unnamed;

import android.content.Context;

/**
 * The source an emoji font loader starts from: the context whose font provider is looked up
 * (DispatchRunnable5 kind 7), and a switch given at construction.
 */
public final class ViewHolder {
    public final Context context;
    public final boolean enabled;

    public ViewHolder(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }
}
