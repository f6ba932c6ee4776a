/*
 * Exercises WallpaperDetailActivity opened with the extras the wallpapers browser sets:
 * "item_json", "type", and flags for stock, video or parallax items. Requests go into the
 * SentRequests list, so the download-count POST can be inspected. Applying writes preferences,
 * posts the count and finishes with a result intent whose flags tell the browser what to refresh.
 * The parallax test then opens the home screen through HomeHarness to see the three layers loaded,
 * and cropToScreen is called directly with screen sizes set by hand.
 */
package com.mh.xiaomilauncher.activity;

import com.mh.xiaomilauncher.SentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

/**
 * A wallpaper's detail: apply (video; parallax, shown on the home screen), the download
 * count sent, the paid gate.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    final Context app = RuntimeEnvironment.getApplication();
    List<Request<?>> sent;

    @Before
    public void queueThatNeverSends() {
        sent = SentRequests.install();
    }

    /** The extras the wallpapers browser puts on a tapped item (WallpapersActivityCallbacks). */
    WallpaperDetailActivity open(String json, boolean video) {
        // Every item opened this way is a stock item of type "Wallpapers"; only is_video varies.
        Intent intent = new Intent(app, WallpaperDetailActivity.class)
                .putExtra("item_json", json).putExtra("type", "Wallpapers")
                .putExtra("is_stock", true).putExtra("is_video", video);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void applyingAVideoWallpaperSavesItCountsTheDownloadAndCloses() throws Exception {
        WallpaperDetailActivity detail = open("{\"id\":\"v1\",\"title\":\"Rain\",\"file_size\":1048576,\"download_count\":9,"
                + "\"video_url\":\"content://videos/rain.mp4\"}", true);
        assertEquals("Rain", detail.titleText.getText().toString());
        // file_size 1048576 bytes, 1024 times 1024, is shown as "1 MB", and download_count 9 as "9
        // downloads", joined by a middle dot.
        assertEquals("1 MB · 9 downloads", detail.metaText.getText().toString());
        SharedPreferences depth = app.getSharedPreferences("depth_wallpaper", 0);
        // Turns the depth wallpaper on first, so the test can see that applying the video turns it
        // off.
        depth.edit().putBoolean("on", true).commit();

        detail.applyButton.performClick();

        // The depth wallpaper applied before goes off.
        assertFalse(depth.getBoolean("on", true));
        assertEquals("Video wallpaper applied", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = AppPrefs.getAppPreferences(app);
        assertTrue(prefs.getBoolean("video_wallpaper_enabled", false));
        assertEquals("content://videos/rain.mp4", prefs.getString("video_wallpaper_url", null));
        // The last captured request is the download count: a POST whose JSON body holds only the
        // item's id.
        Request<?> count = sent.get(sent.size() - 1);
        assertEquals(Request.Method.POST, count.getMethod());
        assertEquals("https://api.store-backend.example/video-wallpapers-api", count.getUrl());
        assertEquals("{\"id\":\"v1\"}", new String(count.getBody(), StandardCharsets.UTF_8));
        assertTrue(detail.isFinishing());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("v1", result.getStringExtra("wallpaper_id"));
        // The apply step's flags reach the browser along with the item.
        assertTrue(result.getBooleanExtra("isWallpaperApplied", false));
        assertTrue(result.getBooleanExtra("refresh_video", false));
    }

    @Test
    public void aPaidWallpaperAsksForAnUnlockAndAppliesNothing() {
        WallpaperDetailActivity detail = open("{\"id\":\"v2\",\"title\":\"Storm\",\"is_paid\":true,"
                + "\"video_url\":\"content://videos/storm.mp4\"}", true);

        detail.applyButton.performClick();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock_message);
        assertEquals("Watch a short video to unlock Storm.", message.getText().toString());
        assertFalse(AppPrefs.getAppPreferences(app).getBoolean("video_wallpaper_enabled", false));
        // For the locked item nothing was sent, no video wallpaper was saved, and the activity
        // stays open.
        assertTrue(sent.isEmpty());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void anAppliedParallaxWallpaperShowsItsThreeLayersOnTheHomeScreen() throws Exception {
        String[] urls = new String[3];
        for (int i = 0; i < 3; i++) {
            // The three layers are PNGs 4, 5 and 6 pixels wide and 4 high, so the test can tell
            // them apart by width (back 4, top 6).
            File layer = new File(app.getCacheDir(), "layer" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(layer)) {
                Bitmap.createBitmap(4 + i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            urls[i] = Uri.fromFile(layer).toString();
        }
        Intent intent = new Intent(app, WallpaperDetailActivity.class).putExtra("type", "Wallpapers").putExtra("is_parallax", true)
                .putExtra("item_json", "{\"id\":\"p1\",\"title\":\"Hills\",\"back_url\":\"" + urls[0] + "\",\"middle_url\":\""
                        + urls[1] + "\",\"top_url\":\"" + urls[2] + "\",\"middle_factor\":0.7}");
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        detail.applyButton.performClick();
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("refresh_parallax", false));

        MainActivity home = HomeHarness.openHome();
        // Waits up to 100 rounds of 50 ms real time plus a looper idle, about five seconds, for
        // the top layer's bitmap to appear.
        for (int i = 0; i < 100 && home.parallaxView.topBitmap == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, home.parallaxView.getVisibility());
        assertEquals(4, home.parallaxView.backBitmap.getWidth());
        assertEquals(6, home.parallaxView.topBitmap.getWidth());
        assertEquals(0.7f, home.parallaxView.middleFactor, 0f);
    }

    @Test
    public void fixedModeCropsTheImageToTheScreensShape() {
        WallpaperDetailActivity detail = open("{\"id\":\"s1\",\"title\":\"Sky\"}", false);
        // Screen size set by hand, so the crop target is 1080 by 2400 whatever the test device
        // reports.
        detail.screenWidth = 1080;
        detail.screenHeight = 2400;

        // A 2000 by 2000 square comes back at exactly the screen's 1080 by 2400.
        Bitmap cropped = detail.cropToScreen(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888));

        assertEquals(1080, cropped.getWidth());
        assertEquals(2400, cropped.getHeight());
    }
}
