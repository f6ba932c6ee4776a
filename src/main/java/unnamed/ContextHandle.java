package unnamed;

import android.content.Context;

/**
 * A context handed across to an ad adapter.
 */
public final class ContextHandle {
    public final Context context;

    public ContextHandle(Context context) {
        this.context = context;
    }
}
