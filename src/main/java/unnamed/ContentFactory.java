package unnamed;

import android.content.Context;
import android.view.View;

/** Builds the view a screen shows (ComposableLambda's content). */
public interface ContentFactory {
    View createView(Context context);
}
