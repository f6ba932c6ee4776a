/*
 * Keeps the system app widgets on the home pages refreshed every half hour through a self-renewing
 * alarm. schedule arms a one-shot alarm that targets this receiver. onReceive keeps the broadcast
 * open with goAsync and moves the work to DesktopUtils.executor. There it reads the placed widget
 * ids from the database and runs DispatchFunction kind 6, which finishes the broadcast whatever
 * happens.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The refresh of the app widgets on the home pages: the alarm that schedule sets (first when the
 * widget host starts listening, TaskRunnable2 kind 22) brings this receiver, which, off the main
 * thread (WidgetRepaintTask), has their providers update them and sets the next alarm
 * (DispatchFunction kind 6).
 */
public final class WidgetRefresh extends BroadcastReceiver {
    /**
     * 30 minutes between refreshes.
     */
    public static final long INTERVAL_MS = AlarmManager.INTERVAL_HALF_HOUR;

    /** Sets the alarm of the next refresh, INTERVAL_MS from now; a new schedule replaces the pending one. */
    public static void schedule(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager no alarm is set, so the refresh chain stops until schedule is
        // called again.
        if (alarms == null) {
            return;
        }
        // The fixed request code 0 and the same explicit intent make every call resolve to one
        // PendingIntent, so set replaces the earlier alarm rather than adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetRefresh.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME does not wake the device; an alarm that falls due during sleep is
        // delivered when the device next wakes.
        alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL_MS, pending);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context outlives this receiver call, which the background task needs.
        Context app = context.getApplicationContext();
        // goAsync keeps the broadcast alive after onReceive returns, until finish is called.
        PendingResult result = goAsync();
        DesktopUtils.executor.execute(new WidgetRepaintTask(() -> {
            try {
                return new DispatchFunction(AppWidgetManager.getInstance(app), placedWidgetIds(), (byte) 6).invoke(app);
            } finally {
                if (result != null) {
                    result.finish();
                }
            }
        }, (byte) 6));
    }

    /** The ids of the system app widgets stored on the home pages. */
    public static int[] placedWidgetIds() {
        // Reads the database, so callers run it off the main thread, as onReceive does.
        List<AppEntity> rows = FileExplorerApp.getDatabase().getAppDao().getByLocation("Widgets");
        ArrayList<Integer> ids = new ArrayList<>();
        for (AppEntity row : rows) {
            if (row.isSystemWidget) {
                ids.add(row.widgetId);
            }
        }
        // The ids are copied out of the boxed list in stored row order.
        int[] widgetIds = new int[ids.size()];
        for (int i = 0; i < widgetIds.length; i++) {
            widgetIds[i] = ids.get(i);
        }
        return widgetIds;
    }
}
