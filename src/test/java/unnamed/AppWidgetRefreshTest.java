/*
 * Checks the widget refresh loop end to end: a provider is made installed and bindable, the home
 * binds it, and an alarm aimed at WidgetRefresh must then be pending. Firing that alarm must send
 * ACTION_APPWIDGET_UPDATE to the provider, carrying the placed widget's id, and must leave a
 * refresh alarm scheduled again. refreshAlarm picks the alarm out of all scheduled ones by the
 * component of its PendingIntent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Once an app widget is placed the widget host listens and the refresh alarm is set; when
 * it goes off the providers of the placed app widgets are told to update them, and the next alarm
 * is set.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetRefreshTest {

    @Test
    public void theRefreshAlarmHasThePlacedWidgetsProviderUpdateItAndSetsTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the fields the binding path reads are filled: the provider component, and
        // providerInfo with a package name and an empty ApplicationInfo.
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("app.weather", "app.weather.Widget");
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.packageName = "app.weather";
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).addInstalledProvider(provider);
        // Lets the shadow AppWidgetManager grant the bind directly, so bindWidget does not need
        // the system's permission prompt.
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        MainActivity home = HomeHarness.openHome();
        home.bindWidget(provider, 0);
        HomeHarness.settle(home);
        int widgetId = -1;
        // Keeps the id of the last system widget on the page; -1 remains if bindWidget placed
        // none, and the id assertion then fails.
        for (HomeItem item : home.getCurrentPageView().items) {
            widgetId = item.isSystemWidget ? item.widgetId : widgetId;
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = refreshAlarm(alarms);
        assertNotNull(alarm);
        // The trigger time must be about INTERVAL_MS after now on the elapsed-realtime clock,
        // allowing 60 s either way for time taken by the test.
        assertEquals(WidgetRefresh.INTERVAL_MS, alarm.getTriggerAtMs() - android.os.SystemClock.elapsedRealtime(), 60000.0);
        alarms.fireAlarm(alarm);
        HomeHarness.settle(home);

        Intent update = null;
        // Keeps the last update broadcast if several were sent.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())) {
                update = sent;
            }
        }
        assertNotNull(update);
        assertEquals(provider.provider, update.getComponent());
        assertArrayEquals(new int[]{widgetId}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        assertNotNull(refreshAlarm(alarms));
    }

    /**
     * Only alarms with a PendingIntent are looked at. The saved intent's component class must be
     * WidgetRefresh, and null is returned when no such alarm is scheduled.
     */
    private static ShadowAlarmManager.ScheduledAlarm refreshAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null && WidgetRefresh.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
