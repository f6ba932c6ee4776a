package unnamed;

import android.content.Context;

/** A component built from the application context a provider gives (TypedHolder2.get). */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
