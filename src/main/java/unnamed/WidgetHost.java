/*
 * Extends the platform AppWidgetHost only to swap the view type: every widget it creates, whatever
 * its provider, gets a WidgetHostView, so touch interception applies to all of them.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * The launcher's host for system app widgets; the views it makes are WidgetHostViews.
 */
public final class WidgetHost extends AppWidgetHost {
    public WidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new WidgetHostView(context);
    }
}
