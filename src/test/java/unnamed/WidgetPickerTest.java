/*
 * Drives the home screen's widget picker through Robolectric. Each test opens home with
 * HomeHarness, then openPicker enters edit mode and taps the add-widgets button. tapRow taps a
 * list row by its text, and tapPage taps a card in the group dialog that row opens. tapRow and
 * tapPage read whatever dialog ShadowDialog reports as latest, so each must directly follow the
 * step that opened its dialog. The main looper is idled for fixed times between steps so posted
 * work runs. placed and assertShownOnThePage then check the current page's items, while provide
 * installs an app widget provider before home opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import org.robolectric.shadows.ShadowToast;

/**
 * "+" in edit mode lists the launcher widgets in their categories and the installed app
 * widgets by app; a group opens as pages of its widgets and a tap on one places it on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetPickerTest {

    /**
     * Searches depth-first in child order: it returns the view itself when it has the type,
     * otherwise the first match in its subtree, or null when there is none. When there are several
     * matches, the earliest one wins.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Registers an AppWidgetProviderInfo for app.weather's Widget, labelled Forecast, with the
     * shadow of the application's AppWidgetManager. It must run before HomeHarness.openHome so
     * that the picker lists the provider under its package name, which is the text tests tap. It
     * returns the manager so a test can bind a widget id later.
     */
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

    /** Edit mode, then "+": the picker's list, laid out. */
    static RecyclerView openPicker(MainActivity home) {
        // setEditMode must report true; the one-second idle lets work posted to the main looper
        // run before the button is searched.
        assertTrue(home.setEditMode(true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> plus = new ArrayList<>();
        // The add button is found by its content description (the add_widgets string), not by id.
        // get(0) throws if nothing matched, and the first match under rl_root is the one clicked.
        home.findViewById(R.id.rl_root).findViewsWithText(plus, home.getString(R.string.add_widgets), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        plus.get(0).performClick();
        HomeHarness.settle(home);
        // The list is read from the latest dialog, so it must be the one this click opened; the
        // first RecyclerView in its window is used.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
    }

    /** Taps the list's row that shows text, scrolling to it first. */
    static void tapRow(MainActivity home, RecyclerView list, String text) {
        // Scrolls to each position in turn because RecyclerView only binds rows it has laid out. A
        // row not yet laid out has no holder, hence the null check, and the first row whose views
        // show the text wins.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            ArrayList<View> found = new ArrayList<>();
            if (holder != null) {
                holder.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            if (!found.isEmpty()) {
                (holder instanceof WidgetPickerViewHolder ? ((WidgetPickerViewHolder) holder).headView : holder.itemView).performClick();
                HomeHarness.settle(home);
                return;
            }
        }
        // Reached only after every position was scrolled to and searched without a match.
        throw new AssertionError("no row " + text);
    }

    /** The group's pages, shown at page; a tap on its card. */
    static void tapPage(MainActivity home, int page) {
        // Takes the latest dialog, which must be the group dialog opened by the preceding tapRow.
        Dialog group = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager2 pages = find(group.getWindow().getDecorView(), ViewPager2.class);
        // The pager must already stand at page; a mismatch fails the test before any card is
        // tapped.
        assertEquals(page, pages.getCurrentItem());
        // ViewPager2's first child is its inner RecyclerView, and the holder for page is looked up
        // there. That page must be laid out, or the lookup gives null.
        RecyclerView inner = (RecyclerView) pages.getChildAt(0);
        WidgetPickerViewHolder2 holder = (WidgetPickerViewHolder2) inner.findViewHolderForAdapterPosition(page);
        holder.card.performClick();
        HomeHarness.settle(home);
    }

    /**
     * Returns the first item on the current page with widgetId that is not flagged isSystemWidget,
     * or null. Installed apps' widgets carry that flag (see assertShownOnThePage), so only the
     * launcher's own widgets are found.
     */
    static HomeItem placed(MainActivity home, int widgetId) {
        for (HomeItem item : home.getCurrentPageView().items) {
            if (item.widgetId == widgetId && !item.isSystemWidget) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void plusListsTheLauncherWidgetsInTheirCategoriesAndAPagePlacesOne() {
        MainActivity home = HomeHarness.openHome();
        RecyclerView list = openPicker(home);

        // The first of each category with its preview, two small ones to a row, then the categories.
        WidgetPickerAdapter adapter = (WidgetPickerAdapter) list.getAdapter();
        // 8 + 1 + 8 = 17 rows. In the two-span grid, span 1 is half a row and span 2 a full row:
        // row 0 (widget 10001) takes half a row, while rows 2 (10006) and 9 take full rows.
        assertEquals(8 + 1 + 8, adapter.getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(10001, ((PickerRow) adapter.rows.get(0)).launcherWidget.count);
        assertEquals(1, spans.getSpanSize(0));
        assertEquals(10006, ((PickerRow) adapter.rows.get(2)).launcherWidget.count);
        assertEquals(2, spans.getSpanSize(2));
        assertEquals(2, spans.getSpanSize(9));

        // Battery: its pages from the second (a search match), the pro one badged while unpaid.
        ((android.widget.EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.EditText.class)).setText("material battery");
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(home, list, home.getString(R.string.widget_category_battery));
        Dialog group = ShadowDialog.getLatestDialog();
        ViewPager2 pages = find(group.getWindow().getDecorView(), ViewPager2.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The battery group has 6 pages. The badge is read from the holder at position 1 of the
        // pager's inner RecyclerView, which is the current page.
        assertEquals(6, pages.getAdapter().getItemCount());
        assertEquals(1, pages.getCurrentItem());
        WidgetPickerViewHolder2 page = (WidgetPickerViewHolder2) ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, page.proBadge.getVisibility());
        // Moves back to page 0 without animation, so that tapPage's check for page 0 holds and
        // page 0's card is the one tapped.
        pages.setCurrentItem(0, false);

        tapPage(home, 0);

        // The card on page 0 of the battery group places the launcher widget with id 10002. Its
        // view must be a direct child of the current page.
        HomeItem battery = placed(home, 10002);
        assertNotNull(battery);
        assertTrue(battery.hasCell());
        assertEquals(home.getCurrentPageView(), home.getCurrentPageView().findViewFor(battery).getParent());
        assertEquals(home.getString(R.string.widget_picker_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLauncherWidgetOnHomeAlreadyOnlyGetsANotice() {
        MainActivity home = HomeHarness.openHome();
        // Puts widget 10001 on page 0 before the picker opens, so the clock group's page 0 tapped
        // next would be a second copy.
        home.loadWidgets(0, 10001, false, false, null);
        HomeHarness.settle(home);

        tapRow(home, openPicker(home), home.getString(R.string.widget_category_clock));
        tapPage(home, 0);

        assertEquals(home.getString(R.string.widget_present), ShadowToast.getTextOfLatestToast());
        // Counts every item with id 10001, whether or not it is flagged isSystemWidget, to show
        // that the tap added no copy.
        int count = 0;
        for (HomeItem item : home.getCurrentPageView().items) {
            count += item.widgetId == 10001 ? 1 : 0;
        }
        assertEquals(1, count);
    }

    @Test
    public void aWidgetNeedingAPermissionIsPlacedOnceItIsGranted() {
        MainActivity home = HomeHarness.openHome();

        // Page 0 of the weather group (id 10004) needs ACCESS_FINE_LOCATION, which is not granted
        // yet, so this tap places nothing.
        tapRow(home, openPicker(home), home.getString(R.string.weather));
        tapPage(home, 0);
        assertEquals(null, placed(home, 10004));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 150 with grant result 0 (PackageManager.PERMISSION_GRANTED) is what brings
        // the widget in; it appears only after this callback and a settle.
        home.onRequestPermissionsResult(150, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        HomeHarness.settle(home);
        assertNotNull(placed(home, 10004));
    }

    /**
     * Item 5: launcher widgets added one after another each take cells no other item covers, and
     * one that no free cells hold is refused rather than put over the others.
     */
    @Test
    public void widgetsAddedOneAfterAnotherTakeFreeCellsUntilThePageIsFull() {
        // Both permissions are granted before home opens, so none of the added widgets waits on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.RECORD_AUDIO);
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        int[] ids = {10001, 10004, 10002, 10006, 10003, 10005, 10008, 10009, 10010, 100012};
        // Each add settles before the next one, so every new widget meets the cells the earlier
        // ones took.
        for (int id : ids) {
            home.loadWidgets(0, id, false, false, null);
            HomeHarness.settle(home);
        }

        ArrayList<Rect> taken = new ArrayList<>();
        for (HomeItem item : page.items) {
            View view = page.findViewFor(item);
            // Items with no view, or that report isEmpty, take no space and are skipped.
            // Rect.intersects counts only overlapping area, so widgets that merely share an edge
            // pass.
            if (view != null && !item.isEmpty()) {
                Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                assertTrue(item + " off the page", rect.right <= page.getWidth() && rect.bottom <= page.getHeight());
                for (Rect other : taken) {
                    assertFalse(item + " over another item", Rect.intersects(rect, other));
                }
                taken.add(rect);
            }
        }
        assertNotNull(placed(home, 10006));
        // At least one of the last two adds must have been refused, and the last toast must be the
        // limit message.
        assertTrue(placed(home, 100012) == null || placed(home, 10010) == null);
        assertEquals(home.getString(R.string.shortcut_limit_reached), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppsWidgetPagePlacesItOnTheHomePage() {
        // With bind permission granted, a tap on the app's page places its widget without the
        // system bind screen.
        provide(true);
        MainActivity home = HomeHarness.openHome();

        tapRow(home, openPicker(home), "app.weather");
        tapPage(home, 0);

        assertShownOnThePage(home);
    }

    @Test
    public void withoutBindPermissionTheWidgetIsPlacedOnceTheUserAllowsIt() {
        AppWidgetManager manager = provide(false);
        MainActivity home = HomeHarness.openHome();

        tapRow(home, openPicker(home), "app.weather");
        tapPage(home, 0);

        // Without bind permission, the launcher starts ACTION_APPWIDGET_BIND for result with
        // request code 50, carrying the widget id it allocated in EXTRA_APPWIDGET_ID.
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, ask.intent.getAction());
        assertEquals(50, ask.requestCode);
        int widgetId = ask.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // The test does what the bind screen would do once the user agrees: it binds the id to the
        // provider in the shadow manager, then returns RESULT_OK with the same id.
        shadowOf(manager).bindAppWidgetId(widgetId, new ComponentName("app.weather", "app.weather.Widget"));
        shadowOf(home).receiveResult(ask.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        HomeHarness.settle(home);

        assertShownOnThePage(home);
    }

    /**
     * Keeps the last item whose pkg is the provider's flattened component name. That item must be
     * flagged isSystemWidget and have a view on the current page.
     */
    static void assertShownOnThePage(MainActivity home) {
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
}
