/*
 * Tests ThemeDetailActivity, which is opened with a theme's JSON in the item_json extra. It checks
 * the title, price and stats text, and an apply button labelled Download, Update or Apply. The
 * label depends on whether theme_packs holds the pack's zip and whether theme_prefs records the
 * pack's version. Applying reads appfilter.xml from the zip into IconPackTable, stores the applied
 * pack and theme ids and sends a broadcast, and a finished download raises the shown count. Before
 * each test the app's RequestQueue is swapped for one whose network throws, so any request that
 * reaches the network fails the test.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.mh.xiaomilauncher.FileExplorerApp;

import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StoreFragment;

/** A theme tapped in the store opens its detail; the apply button follows the zip on disk. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    /**
     * The request url from which the store's cache key is built, for the first page at offset 0.
     */
    static final String THEMES = "https://api.content-store.example/themes-api?include_widgets=true&limit=20&offset=0";
    /**
     * A minimal free theme: id t1, 7 downloads, icon pack p1 of 2048 bytes whose updated_at "v2"
     * is the version compared with theme_prefs.
     */
    static final String AURORA = "{\"id\":\"t1\",\"name\":\"Aurora\",\"download_count\":7,"
            + "\"icon_pack\":{\"id\":\"p1\",\"icon_pack_size\":2048,\"updated_at\":\"v2\"}}";
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void queueThatNeverSends() {
        // NoCache means nothing is served from a cache, and the network lambda throws
        // AssertionError on any request it is given.
        FileExplorerApp.getInstance().executor =
                new RequestQueue(new NoCache(), request -> { throw new AssertionError("network"); });
    }

    /**
     * Opens the detail for one JSON item at position 0 and drains the looper so its views are
     * filled before the caller checks them.
     */
    ThemeDetailActivity open(String json) {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(app, ThemeDetailActivity.class).putExtra("item_json", json).putExtra("position", 0))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappingAThemeInTheStoreOpensItsDetail() {
        // The key is built as the store builds it, for page 0 and the "All" filter, and stamped
        // with the current time, so the store can use this cached answer while the queue refuses
        // the network.
        String key = StoreFragment.buildCacheKey(THEMES, 0, "All");
        app.getSharedPreferences("store_api_cache", 0).edit()
                .putString(key, "{\"success\":true,\"data\":[" + AURORA + "]}")
                .putLong(key + "_timestamp", System.currentTimeMillis()).commit();
        ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class,
                new Intent(app, ThemesNewActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) store.findViewById(com.roshan.apps.neon.R.id.rv_items);
        // RecyclerView makes no view holders until it is measured and laid out; 1080 by 1920 gives
        // room for the one item.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("position", -1));
        ThemeDetailActivity detail = open(intent.getStringExtra("item_json"));
        assertEquals("Aurora", detail.titleView.getText().toString());
        assertEquals("Free", detail.priceView.getText().toString());
        // 2048 bytes are shown as "2 KB", then " · ", then the download count of 7.
        assertEquals("2 KB · 7 downloads", detail.statsView.getText().toString());
        assertEquals("Download", detail.applyButton.getText().toString());
    }

    @Test
    public void theButtonOffersUpdateOrApplyOnceTheZipIsOnDisk() throws Exception {
        // An empty file named after pack p1 is enough to count as the zip on disk.
        File zip = new File(app.getExternalFilesDir("theme_packs"), "p1.zip");
        assertTrue(zip.createNewFile());

        // With the zip present but no version stored, the label is Update; once theme_prefs maps
        // p1 to "v2", matching updated_at, it becomes Apply, and clicking Apply shows a dialog.
        assertEquals("Update", open(AURORA).applyButton.getText().toString());

        app.getSharedPreferences("theme_prefs", 0).edit().putString("p1", "v2").commit();
        ThemeDetailActivity detail = open(AURORA);
        assertEquals("Apply", detail.applyButton.getText().toString());
        detail.applyButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void applyingADownloadedThemeStoresItsIconsAndTellsTheHome() throws Exception {
        File zip = new File(app.getExternalFilesDir("theme_packs"), "p1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("appfilter.xml"));
            // Three entries: mail points at the mail drawable, which the zip holds as mail.png;
            // maps points at "absent", which has no file; and computer.this.pc also points at
            // mail.
            out.write(("<resources><item component=\"ComponentInfo{com.example.mail/com.example.mail.Inbox}\" drawable=\"mail\"/>"
                    + "<item component=\"ComponentInfo{com.example.maps/com.example.maps.Map}\" drawable=\"absent\"/>"
                    + "<item component=\"ComponentInfo{computer.this.pc/computer.this.pc.Main}\" drawable=\"mail\"/></resources>")
                    .getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("mail.png"));
            out.write(new byte[]{1, 2, 3});
        }
        app.getSharedPreferences("theme_prefs", 0).edit().putString("p1", "v2").commit();
        ThemeDetailActivity detail = open(AURORA);

        // What the confirm dialog's thread runs (ThemeApplyConfirm -> startThemeDownload).
        detail.applyIconPack();
        // Drains what applyIconPack posted to the main thread before the stored results are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("p1", app.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null));
        assertEquals("t1", app.getSharedPreferences("theme_prefs", 0).getString("applied_local_theme_id", null));
        try (Cursor rows = FileExplorerApp.getDatabase().getWritableDatabase()
                .rawQuery("SELECT packageName, activityName, iconPath FROM IconPackTable", null)) {
            // The entry whose drawable is not in the pack is left out; the launcher's own "This
            // PC" icon is stored once, by package only.
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("com.example.mail", rows.getString(0));
            assertEquals("com.example.mail.Inbox", rows.getString(1));
            // The icon path ends in p1/mail.png, under a folder named after the pack id.
            assertTrue(rows.getString(2).endsWith("p1/mail.png"));
            rows.moveToNext();
            assertEquals("computer.this.pc", rows.getString(0));
            // The "This PC" row keeps an empty string as its activity name.
            assertEquals("", rows.getString(1));
        }
        // The home is told through a broadcast whose action is MainActivity.LOG_TAG.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> MainActivity.LOG_TAG.equals(i.getAction())));
    }

    @Test
    public void aFinishedDownloadIsCountedOnTheServer() throws Exception {
        // Started before the detail opens, because the download begins as soon as the button is
        // clicked.
        server.StandInServer.startAndRoute();
        ThemeDetailActivity detail = open("{\"id\":\"aurora\",\"name\":\"Aurora\",\"download_count\":12,\"icon_pack\":"
                + "{\"id\":\"aurora\",\"icon_pack_url\":\"https://cdn.store.example/teal.png\",\"icon_pack_size\":2048}}");

        detail.applyButton.performClick();

        // The apply that follows ends at once: the file is no zip.
        for (int i = 0; i < 400 && (detail.themeItem.downloadCount == 12 || detail.isBusy); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The count goes from 12 to 13 once the download is counted.
        assertEquals("2 KB · 13 downloads", detail.statsView.getText().toString());
    }

    @Test
    public void aFreeThemeWithoutAZipUrlSaysSo() {
        ThemeDetailActivity detail = open(AURORA);
        detail.applyButton.performClick();
        // AURORA's icon pack has no icon_pack_url, so the click ends in a toast and leaves the
        // activity not busy.
        assertEquals("Download url not found", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isBusy);
    }

    @Test
    public void aPaidThemeAsksForAnUnlockBeforeDownloading() {
        // is_paid is spliced in just before download_count so the rest of AURORA stays the same.
        ThemeDetailActivity detail = open(AURORA.replace("\"download_count\"", "\"is_paid\":true,\"download_count\""));
        assertEquals("Premium", detail.priceView.getText().toString());

        detail.applyButton.performClick();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        TextView message = popup.findViewById(com.roshan.apps.neon.R.id.tv_unlock_message);
        assertEquals("Watch a short video to unlock Aurora.", message.getText().toString());
        assertFalse(detail.isBusy);
        // The unlock popup names the theme, while the button keeps its Download label and nothing
        // is started.
        assertEquals("Download", detail.applyButton.getText().toString());
    }

    @Test
    public void aThemeWithoutAnIconPackOpens() {
        ThemeDetailActivity detail = open("{\"id\":\"t2\",\"name\":\"Plain\",\"download_count\":3}");
        assertEquals("Plain", detail.titleView.getText().toString());
        // Without an icon pack there is no size, so the stats start with the separator: " · 3
        // downloads".
        assertEquals(" · 3 downloads", detail.statsView.getText().toString());
    }
}
