/*
 * A Guava Function that turns a loaded client into the string it gives for the stored context, key
 * and view. The input must be a SignalSource, or the cast fails. All arguments are captured at
 * construction, so the view stays referenced while this function is held.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.common.base.Function;

/** Kind 8: maps the loaded signal client to its signals for one view and key. */
public final class FetchTaskWithView implements Function {
    public final StringProvider provider;
    public final Context context;
    public final String identifierOrKey;
    public final View view;
    public final byte kind;

    public FetchTaskWithView(StringProvider provider, Context context, String identifierOrKey, View view, byte kind) {
        this.provider = provider;
        this.context = context;
        this.identifierOrKey = identifierOrKey;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object apply(Object client) {
        return ((SignalSource) client).getStringForView(context, identifierOrKey, view);
    }
}
