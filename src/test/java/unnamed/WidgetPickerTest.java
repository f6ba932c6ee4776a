package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Widgets: "+" in edit mode lists the installed app widgets by app; picking one places it on the home page. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPickerTest {

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AppWidgetManager provide(boolean bindAllowed) {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("app.weather", "app.weather.Widget");
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.packageName = "app.weather";
        provider.providerInfo.name = "app.weather.Widget";
        provider.providerInfo.nonLocalizedLabel = "Forecast";
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        provider.providerInfo.applicationInfo.packageName = "app.weather";
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).addInstalledProvider(provider);
        // Whether the launcher holds the bind permission (else the system asks the user).
        shadowOf(manager).setAllowedToBindAppWidgets(bindAllowed);
        return manager;
    }

    /** Edit mode, "+", the provider's app row, its one widget. */
    private static void pickTheWidget(MainActivity home) {
        assertTrue(home.setEditMode(true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> plus = new ArrayList<>();
        home.findViewById(R.id.rl_root).findViewsWithText(plus, home.getString(R.string.add_widgets), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        plus.get(0).performClick();
        HomeHarness.settle(home);

        RecyclerView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 600);
        View appRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, "app.weather", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                appRow = list.getChildAt(i);
            }
        }
        appRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog widgets = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView choices = widgets.getListView();
        assertEquals(1, choices.getAdapter().getCount());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        HomeHarness.settle(home);
    }

    private static void assertShownOnThePage(MainActivity home) {
        HomeScreenView page = home.getCurrentPageView();
        HomeItem placed = null;
        for (HomeItem item : page.items) {
            if ("app.weather/app.weather.Widget".equals(item.pkg)) {
                placed = item;
            }
        }
        assertTrue(placed != null && placed.isSystemWidget);
        assertTrue(page.findViewFor(placed) != null);
    }

    @Test
    public void plusListsAppWidgetsAndAPickLandsOnTheHomePage() {
        provide(true);
        MainActivity home = HomeHarness.openHome();

        pickTheWidget(home);

        assertShownOnThePage(home);
    }

    @Test
    public void withoutBindPermissionTheWidgetIsPlacedOnceTheUserAllowsIt() {
        AppWidgetManager manager = provide(false);
        MainActivity home = HomeHarness.openHome();

        pickTheWidget(home);

        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, ask.intent.getAction());
        assertEquals(50, ask.requestCode);
        int widgetId = ask.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(manager).bindAppWidgetId(widgetId, new ComponentName("app.weather", "app.weather.Widget"));
        shadowOf(home).receiveResult(ask.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        HomeHarness.settle(home);

        assertShownOnThePage(home);
    }
}
