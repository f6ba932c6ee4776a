package unnamed;

import android.content.Context;

/** Stand-in for the ads SDK's query-info generator builder: builds the stand-in QueryInfoGenerator. */
public final class Builder2 {
    public final ClientFactory factory;
    public final Context context;
    public final Checker checker;

    public Builder2(ClientFactory factory, Context context, Checker checker) {
        this.factory = factory;
        this.context = context;
        this.checker = checker;
    }

    public Object build(Context context, boolean flag) {
        return new QueryInfoGenerator(context);
    }
}
