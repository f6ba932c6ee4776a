package unnamed;

import android.content.Context;

/** Stand-in for the ads SDK's signal wrapper of a context (no ads SDK in this build). */
public final class Signal {
    public final Context context;

    public Signal(Context context) {
        this.context = context;
    }
}
