package unnamed;

import android.content.Context;

/** Gives the context whose cache directory the network cache lives in. */
public final class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}
