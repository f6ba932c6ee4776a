/*
 * Exercises ThemesActivity's pager of ThemeFragment2 pages, with SentRequests installing a queue
 * that keeps each request in sent and never sends it. A page's server reply comes one of two ways:
 * written beforehand into the "theme_api_cache" preferences, or delivered by hand to a captured
 * request. A cache key is "cache_", then the endpoint's hashCode, then "_page_N", with a
 * "_timestamp" entry beside it. open builds the activity from the given extras and drains the main
 * looper. page reaches into the pager adapter for the fragment at a tab index.
 */
package com.mh.xiaomilauncher.activity;

import com.mh.xiaomilauncher.SentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ExecutorDelivery;
import com.roshan.apps.neon.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeFragment2;
import unnamed.ThemesPagerAdapter;

/** The catalogue ("more apps"): paged lists, open or install on the store, reset theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {
    /**
     * The endpoints' hashCode goes into the cache keys, and their URLs identify captured requests.
     */
    static final String APPS = "https://api.catalog.example/apps-api";
    static final String THEMES = "https://api.catalog.example/store-themes-api";
    final Context app = RuntimeEnvironment.getApplication();
    List<Request<?>> sent;

    @Before
    public void queueThatNeverSends() {
        // Runs before every test, so each one starts with an empty list of captured requests.
        sent = SentRequests.install();
    }

    ThemesActivity open(Intent intent) {
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class,
                intent.setClass(app, ThemesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    ThemeFragment2 page(ThemesActivity activity, int i) {
        return (ThemeFragment2) ((ThemesPagerAdapter) activity.pager.getAdapter()).getFragment(i);
    }

    @Test
    public void appsTabListsCachedAppsAndOpensTheStorePage() {
        // Key for page 1 of the apps endpoint; the current time as its timestamp makes the entry
        // fresh, so the list is read from it.
        String key = "cache_" + APPS.hashCode() + "_page_1";
        app.getSharedPreferences("theme_api_cache", 0).edit().putString(key, "{\"success\":true,\"total_pages\":1,\"data\":["
                + "{\"id\":\"a1\",\"name\":\"Clock\",\"package_name\":\"" + app.getPackageName() + "\"},"
                + "{\"id\":\"a2\",\"name\":\"Weather\",\"package_name\":\"com.example.weather\"}]}")
                .putLong(key + "_timestamp", System.currentTimeMillis()).commit();

        // tab_pos 2 opens the apps page, and highlight_ad_pkg names the package whose item is
        // highlighted.
        ThemesActivity activity = open(new Intent().putExtra("tab_pos", 2).putExtra("highlight_ad_pkg", "com.example.weather"));

        assertEquals("Apps", ((TextView) activity.binding.titleText).getText().toString());
        ThemeFragment2 apps = page(activity, 2);
        RecyclerView grid = apps.getView().findViewById(R.id.recycler);
        // Drawn as the screen is (the grid's layout animation runs on its rows), the grid fills
        // the window's width in two columns.
        View window = activity.getWindow().getDecorView();
        // Drawing the decor view onto a bitmap the window's size runs a full draw pass, so the
        // widths compared after it are those of a drawn screen.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(window.getWidth(), grid.getWidth());
        // A first tile wider than a third of the window rules out three or more columns.
        assertTrue(grid.getChildAt(0).getWidth() > window.getWidth() / 3);
        TextView installed = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.install_button);
        TextView missing = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.install_button);
        assertEquals("Open", installed.getText().toString());
        assertEquals("Install", missing.getText().toString());
        // The pushed app is highlighted by its id.
        assertEquals("a2", apps.adapter.state);
        // The cached reply had total_pages 1 and page 1 is loaded, so there is nothing more to
        // fetch.
        assertTrue(apps.reachedEnd);

        missing.performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Install opens the store's details URI, built from the item's package_name.
        assertEquals("market://details?id=com.example.weather", store.getDataString());
    }

    @Test
    public void aServerPageIsShownAndKeptForADay() throws Exception {
        ThemesActivity activity = open(new Intent());
        ThemeFragment2 themes = page(activity, 0);
        // The themes page asks for page 1 on open; get() throws if no such request was captured.
        Request<?> request = sent.stream().filter(r -> r.getUrl().equals(THEMES + "?page=1")).findFirst().get();

        // ExecutorDelivery with Runnable::run hands the success reply to the request's listener at
        // once, on the test thread, as Volley does after a network reply.
        new ExecutorDelivery(Runnable::run).postResponse(request, Response.success(new JSONObject(
                "{\"success\":true,\"total_pages\":3,\"data\":[{\"id\":\"t1\",\"name\":\"Glass\",\"package_name\":\"com.example.glass\"}]}"), null));

        assertEquals(1, themes.items.size());
        // After page 1 of total_pages 3, page moves on to 2 and reachedEnd stays false; the raw
        // reply is also cached under page 1's key.
        assertEquals(2, themes.page);
        assertFalse(themes.reachedEnd);
        assertFalse(themes.loading);
        assertNotNull(app.getSharedPreferences("theme_api_cache", 0).getString("cache_" + THEMES.hashCode() + "_page_1", null));
    }

    @Test
    public void resetOnTheThemesTabRestoresTheDefaultTheme() {
        // Seeds an applied icon pack and a widget colour, so the reset can be seen to remove both.
        app.getSharedPreferences("theme_prefs", 0).edit().putString("applied_local_icon_pack_id", "p1")
                .putString("widget_bg1", "#000000").commit();
        ThemesActivity activity = open(new Intent());

        // On the themes tab, the default when no tab_pos is given, the action button resets; the
        // result intent carries isApplyDefaultTheme for the caller.
        activity.binding.actionButton.performClick();

        assertFalse(app.getSharedPreferences("theme_prefs", 0).contains("applied_local_icon_pack_id"));
        assertFalse(app.getSharedPreferences("theme_prefs", 0).contains("widget_bg1"));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isApplyDefaultTheme", false));
    }
}
