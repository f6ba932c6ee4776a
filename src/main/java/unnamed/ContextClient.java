package unnamed;

import android.content.Context;

/** A client bound to a context, with its connection callbacks and failure listener. */
public final class ContextClient {
    public final Context context;
    public final ClientCallbacks callbacks;
    public final ClientListener listener;

    public ContextClient(Context context, ClientCallbacks callbacks, ClientListener listener) {
        this.context = context;
        this.callbacks = callbacks;
        this.listener = listener;
    }
}
