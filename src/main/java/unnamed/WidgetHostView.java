package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * A system app widget on the home screen, as WidgetHost makes it.
 */
public final class WidgetHostView extends AppWidgetHostView {
    public WidgetHostView(Context context) {
        super(context);
    }
}
