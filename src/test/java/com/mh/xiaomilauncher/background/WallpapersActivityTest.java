/*
 * Exercises WallpapersActivity against pages stored in the store_api_cache preferences and a
 * request queue that records instead of sending. Each page is keyed by
 * WallpapersActivity.buildCacheKey with a companion _timestamp entry, and the category names come
 * from categories_prefs. open builds the activity, runs what it posted and lays the list out so
 * its holders can be clicked. The tests cover a tap to the detail screen and the cached page's
 * update from its result, an empty category being dropped in favour of All, and a failed parallax
 * request.
 */
package com.mh.xiaomilauncher.background;

import com.mh.xiaomilauncher.SentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.roshan.apps.neon.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallpapers browser: cached pages per tab and category, empty categories, failures. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersActivityTest {
    /**
     * The All page of the stock tab; a category's page adds a category parameter to this URL.
     */
    static final String STOCK = "https://api.wallpaper-service.example/stock-wallpapers-api?limit=20&offset=0";
    final Context app = RuntimeEnvironment.getApplication();
    final SharedPreferences cache = app.getSharedPreferences("store_api_cache", 0);
    /**
     * Requests the activity queued; they are never sent, so tests read their URLs and deliver
     * responses or errors by hand.
     */
    List<Request<?>> sent;

    @Before
    public void queueThatNeverSends() {
        // Installed before each test so the activity's requests go into the recording queue from
        // its first call.
        sent = SentRequests.install();
        // Two categories, Neon and Nature, for the category list.
        app.getSharedPreferences("categories_prefs", 0).edit().putString("stock_categories_data",
                "{\"success\":true,\"data\":{\"stock_wallpapers\":[\"Neon\",\"Nature\"]}}").commit();
    }

    void cachePage(String url, String category, String json) {
        // The key pairs the URL with offset 0 and the category, as the activity looks up its first
        // page.
        String key = WallpapersActivity.buildCacheKey(url, 0, category);
        // The timestamp is the current time, the age the activity sees for a page it may use from
        // the cache.
        cache.edit().putString(key, json).putLong(key + "_timestamp", System.currentTimeMillis()).commit();
    }

    WallpapersActivity open() {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class,
                new Intent(app, WallpapersActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A zero spec is UNSPECIFIED; the 1080 × 4000 layout gives the list room to bind holders
        // for the cached items.
        activity.wallpapersList.measure(0, 0);
        activity.wallpapersList.layout(0, 0, 1080, 4000);
        return activity;
    }

    @Test
    public void aTappedWallpaperOpensItsDetailAndItsResultUpdatesTheCachedPage() {
        cachePage(STOCK + "&category=Neon", "Neon", "{\"success\":true,\"data\":["
                + "{\"id\":\"w1\",\"title\":\"Glow\",\"category\":\"Neon\",\"image_url\":\"https://img.example/w1.jpg\",\"download_count\":3},"
                + "{\"id\":\"w2\",\"title\":\"Grid\",\"category\":\"Neon\"}]}");
        WallpapersActivity activity = open();
        assertEquals(2, activity.wallpapersAdapter.getItemCount());

        activity.wallpapersList.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://img.example/w1.jpg", detail.getStringExtra("url"));
        assertTrue(detail.getBooleanExtra("is_stock", false));
        // is_parallax defaults to true here, so only an extra actually set to false passes.
        assertFalse(detail.getBooleanExtra("is_parallax", true));

        // The result carries the item with download_count 4, which the activity writes back into
        // the cached Neon page under the same key.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("updated_item_json",
                "{\"id\":\"w1\",\"title\":\"Glow\",\"category\":\"Neon\",\"download_count\":4}"));

        String key = WallpapersActivity.buildCacheKey(STOCK + "&category=Neon", 0, "Neon");
        assertTrue(cache.getString(key, "").contains("\"download_count\":4"));
        // Handling the result leaves the browser open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyCategoryIsHiddenAndAllIsLoaded() {
        cachePage(STOCK + "&category=Neon", "Neon", "{\"success\":true,\"data\":[]}");

        WallpapersActivity activity = open();

        // The empty Neon page removes Neon from the categories, so All is selected and its URL has
        // no category parameter.
        assertEquals("All", activity.currentCategory);
        assertEquals(List.of("All", "Nature"), activity.categories);
        assertTrue(sent.stream().anyMatch(r -> r.getUrl().equals(STOCK)));
    }

    @Test
    public void theParallaxTabLoadsItsFeedAndReportsAFailure() {
        WallpapersActivity activity = open();

        activity.findViewById(R.id.tab_parallax).performClick();

        // The parallax tab hides the category list but keeps its space, being INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, activity.categoriesList.getVisibility());
        Request<?> request = sent.get(sent.size() - 1);
        assertEquals("https://api.wallpaper-service.example/parallax-wallpapers-api?limit=20&offset=0", request.getUrl());
        // The failure is delivered by hand, after which a toast is shown, loading is cleared and
        // the loader hidden.
        request.deliverError(new VolleyError("offline"));
        assertEquals("Failed to load wallpapers", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loading);
        assertEquals(View.GONE, activity.loader.getVisibility());
    }
}
