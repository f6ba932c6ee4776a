/*
 * A Guava Function that turns a loaded client into its cached string for the stored context. The
 * input must be a SignalSource, or the cast fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Function;

/** Kind 15: maps the loaded signal client to its cached signals for this context. */
public final class FetchTask implements Function {
    public final StringProvider provider;
    public final Context context;
    public final byte kind;

    public FetchTask(StringProvider provider, Context context, byte kind) {
        this.provider = provider;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object client) {
        return ((SignalSource) client).getCachedString(context);
    }
}
