package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;

/** Schedules the next update of this app's placed widgets. */
public final class WidgetRefresh {
    public static final long INTERVAL_MS = AlarmManager.INTERVAL_HALF_HOUR;

    private WidgetRefresh() {
    }

    /**
     * Sets an alarm that sends each of this app's widget providers an update for its placed
     * widgets after INTERVAL_MS; a new schedule replaces the pending one.
     */
    public static void schedule(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null || alarms == null) {
            return;
        }
        List<AppWidgetProviderInfo> providers = manager.getInstalledProviders();
        for (int i = 0; i < providers.size(); i++) {
            AppWidgetProviderInfo info = providers.get(i);
            if (!context.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids.length == 0) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            PendingIntent pending = PendingIntent.getBroadcast(context, i, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL_MS, pending);
        }
    }
}
