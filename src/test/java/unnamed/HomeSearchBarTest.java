/*
 * Places the home search bar widget on the current home page and clicks its two buttons.
 * placedSearchBar loads the widget, waits with BuiltInWidgetsTest's settle, and then finds the
 * view made for that widget among the page's items. The search icon is expected to expand the app
 * drawer and focus its search field, and the voice button to start the global search intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home search bar (widget 10006) opens the drawer's search, or the global search. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchBarTest {

    private static View placedSearchBar(MainActivity activity) throws Exception {
        // Loads widget 10006 through the activity's widget path and then waits for the work it
        // queues.
        activity.loadWidgets(0, 10006, false, false, null);
        BuiltInWidgetsTest.settle();
        HomeScreenView page = activity.getCurrentPageView();
        // Looks through the current page's items for the widget's id and returns the view made for
        // it, or null when none was placed, which the first test asserts against.
        for (HomeItem item : page.items) {
            if (item.widgetId == 10006) return page.viewManager.viewFor(item);
        }
        return null;
    }

    @Test
    public void theSearchIconOpensTheDrawerWithItsSearchFieldFocused() throws Exception {
        MainActivity activity = BuiltInWidgetsTest.home();
        View bar = placedSearchBar(activity);
        assertNotNull(bar);

        bar.findViewById(R.id.iv_search_btn).performClick();
        // Runs the main-thread work the click posted, so the drawer has finished opening before
        // its state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.appDrawerView.getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.appDrawerBehavior.getState());
        assertTrue(activity.drawerHandle.searchInput.hasFocus());
    }

    @Test
    public void theVoiceButtonOpensTheGlobalSearch() throws Exception {
        MainActivity activity = BuiltInWidgetsTest.home();
        View bar = placedSearchBar(activity);

        bar.findViewById(R.id.iv_voice_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.search.action.GLOBAL_SEARCH", started.getAction());
        // The intent carries an empty query with select_query set, which leaves the search box
        // empty and its text selected.
        assertEquals("", started.getStringExtra("query"));
        assertTrue(started.getBooleanExtra("select_query", false));
    }
}
