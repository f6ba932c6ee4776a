/*
 * Covers ThemesNewActivity's tabs: 0 themes, 1 wallpapers, 2 ringtones and 5 profile are used
 * here. Store pages are StoreFragment instances, while the profile page is a ThemeFragment.
 * Requests are captured by SentRequests and never sent. Cached pages go into "store_api_cache"
 * under keys from StoreFragment.buildCacheKey, so test and screen agree on them, and categories go
 * into "categories_prefs". The tests check each tab's title and action button, offset paging, the
 * failure path, and the profile's lists of applied items.
 */
package com.mh.xiaomilauncher.activity;

import com.mh.xiaomilauncher.SentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.roshan.apps.neon.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StoreFragment;
import unnamed.ThemeFragment;
import unnamed.ThemesPagerAdapter;

/** The store's tabs, fed from the categories and page caches the screens read. */
@RunWith(RobolectricTestRunner.class)
public class ThemesNewActivityTest {
    /**
     * First page of themes: limit 20 at offset 0; the next page is the same URL with offset 20.
     */
    static final String THEMES = "https://api.content-store.example/themes-api?include_widgets=true&limit=20&offset=0";
    List<Request<?>> sent;
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void queueThatNeverSends() {
        sent = SentRequests.install();
    }

    void cachePage(String url, String category, String json) {
        // Key for offset 0 in the given category; the timestamp of now makes the cached page
        // fresh.
        String key = StoreFragment.buildCacheKey(url, 0, category);
        app.getSharedPreferences("store_api_cache", 0).edit().putString(key, json)
                .putLong(key + "_timestamp", System.currentTimeMillis()).commit();
    }

    ThemesNewActivity open(int tab) {
        return open(new Intent(app, ThemesNewActivity.class).putExtra("tab_pos", tab));
    }

    ThemesNewActivity open(Intent intent) {
        ThemesNewActivity activity = Robolectric.buildActivity(ThemesNewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    StoreFragment page(ThemesNewActivity activity, int i) {
        return (StoreFragment) ((ThemesPagerAdapter) activity.pager.getAdapter()).getFragment(i);
    }

    @Test
    public void themesTabShowsCachedThemesAndCategories() {
        // Two theme categories; the fragment's list puts "All" in front of them, giving All, Dark,
        // Neon.
        app.getSharedPreferences("categories_prefs", 0).edit().putString("categories_data",
                "{\"success\":true,\"data\":{\"themes\":[\"Dark\",\"Neon\"],\"wallpapers\":[],\"ringtones\":[],\"fonts\":[]}}").commit();
        cachePage(THEMES, "All", "{\"success\":true,\"app_filter_file\":\"https://cdn.example/appfilter.xml\",\"data\":["
                + "{\"id\":\"t1\",\"name\":\"Aurora\",\"icon_pack\":{\"id\":\"p1\"}},"
                + "{\"id\":\"t2\",\"name\":\"Blaze\",\"icon_pack\":{\"id\":\"p2\"}}]}");
        // Marks icon pack p2 as applied, so Blaze, whose icon_pack is p2, shows the applied label
        // and Aurora does not.
        app.getSharedPreferences("theme_prefs", 0).edit().putString("applied_local_icon_pack_id", "p2").commit();

        ThemesNewActivity activity = open(0);

        assertEquals("Themes", ((TextView) activity.binding.titleText).getText().toString());
        Button action = (Button) activity.binding.actionButton;
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Set default", action.getText().toString());
        StoreFragment themes = page(activity, 0);
        RecyclerView grid = themes.itemsRecycler;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // As laid out in the window (opened from the default launch point), a tile takes a column
        // of the screen's width, not a strip at its edge.
        assertTrue(grid.getChildAt(0).getWidth() > activity.getWindow().getDecorView().getWidth() / 4);
        // Measuring with specs of 0 (UNSPECIFIED) and laying out at 1080 by 1920 binds view
        // holders for both positions, so findViewHolderForAdapterPosition returns them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_theme_applied).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_theme_applied).getVisibility());
        assertEquals(List.of("All", "Dark", "Neon"), themes.categories);
        // The page came from the cache; only the categories are asked of the server.
        assertTrue(sent.stream().anyMatch(r -> r.getUrl().equals("https://api.store-backend.example/categories-api")));
        assertTrue(sent.stream().noneMatch(r -> r.getUrl().equals(THEMES)));
    }

    @Test
    public void scrollingToTheEndOfAFullPageAsksForTheNext() {
        // Exactly 20 items equals the page limit of 20, so the page does not count as the last and
        // endReached stays false.
        StringBuilder page = new StringBuilder("{\"success\":true,\"data\":[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":\"t").append(i).append("\",\"name\":\"T").append(i).append("\"}");
        }
        cachePage(THEMES, "All", page.append("]}").toString());
        ThemesNewActivity activity = open(0);
        StoreFragment themes = page(activity, 0);
        RecyclerView grid = themes.itemsRecycler;
        grid.measure(0, 0);
        // A grid only 600 pixels tall shows fewer than the 20 tiles, so scrolling can reach the
        // end.
        grid.layout(0, 0, 1080, 600);
        assertEquals(false, themes.endReached);
        assertTrue(sent.stream().noneMatch(r -> r.getUrl().contains("themes-api")));

        // Scrolling far past the content hits the end of the list, and the next request uses
        // offset 20 (0 plus the limit of 20).
        grid.scrollBy(0, 100000);

        String next = "https://api.content-store.example/themes-api?include_widgets=true&limit=20&offset=20";
        assertTrue(sent.stream().anyMatch(r -> r.getUrl().equals(next)));
    }

    @Test
    public void aFailedFirstPageShowsTheEmptyText() throws Exception {
        ThemesNewActivity activity = open(0);
        StoreFragment themes = page(activity, 0);
        // With nothing cached, the first page is requested from the server, with a Basic
        // Authorization header.
        Request<?> request = sent.stream().filter(r -> r.getUrl().equals(THEMES)).findFirst().get();
        assertTrue(request.getHeaders().get("Authorization").startsWith("Basic "));

        // deliverError calls the error listener directly; with no items loaded, the empty text
        // shows, the progress bar hides and loading clears.
        request.deliverError(new VolleyError("offline"));

        assertEquals(View.VISIBLE, themes.emptyText.getVisibility());
        assertEquals(View.GONE, themes.progressBar.getVisibility());
        assertEquals(false, themes.loading);
    }

    @Test
    public void tappingATabShowsItsPageTitleAndButton() {
        ThemesNewActivity activity = open(0);

        // The ringtones item moves the pager to index 2; idling lets the page change update the
        // title and hide the action button.
        activity.findViewById(R.id.nav_ringtones).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals("Ringtones", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals(View.GONE, activity.binding.actionButton.getVisibility());
        assertTrue(activity.findViewById(R.id.nav_ringtones).isSelected());
    }

    @Test
    public void aSingleSectionHidesTheTabBar() {
        // single_section hides the tab bar, leaving only the page at tab_pos 1, wallpapers.
        ThemesNewActivity activity = open(new Intent(app, ThemesNewActivity.class)
                .putExtra("tab_pos", 1).putExtra("single_section", true));
        assertEquals(View.GONE, activity.findViewById(R.id.navigation).getVisibility());
        assertEquals("Wallpapers", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals(View.GONE, activity.binding.actionButton.getVisibility());
    }

    @Test
    public void profileTabOffersMoreApps() {
        ThemesNewActivity activity = open(5);
        assertEquals("Profile", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals("More apps", ((Button) activity.binding.actionButton).getText().toString());
        assertEquals(5, activity.pager.getCurrentItem());

        // On the profile tab the action button opens ThemesActivity, the more apps catalogue.
        activity.binding.actionButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theProfileTabsListTheAppliedItemsOfTheTabPicked() {
        // "applied_items" holds a JSON array per tab name; "Fonts" gets two items.
        app.getSharedPreferences("applied_items", 0).edit()
                .putString("Fonts", "[{\"id\":\"f1\",\"title\":\"Mono\"},{\"id\":\"f2\",\"title\":\"Serif\"}]").commit();
        ThemesNewActivity activity = open(5);
        ThemeFragment profile = (ThemeFragment) ((ThemesPagerAdapter) activity.pager.getAdapter()).getFragment(5);
        // Before any tab is picked, the empty view is visible.
        assertEquals(View.VISIBLE, profile.emptyView.getVisibility());

        // Tab index 3 is "Fonts", so the list shows the two stored entries.
        profile.tabLayout.getTabAt(3).select();

        assertEquals("Fonts", profile.selectedTab);
        assertEquals(View.VISIBLE, profile.recyclerView.getVisibility());
        assertEquals(2, profile.recyclerView.getAdapter().getItemCount());
    }
}
