package unnamed;

import android.content.Context;

/** Stand-in for the mobile ads SDK's wrapper that passes a Context to its service (no ads SDK in this build). */
public final class WrappedContext {
    public final Context context;

    public WrappedContext(Context context) {
        this.context = context;
    }
}
