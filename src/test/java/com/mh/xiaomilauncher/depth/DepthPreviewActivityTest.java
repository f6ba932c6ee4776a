/*
 * Robolectric tests that follow a depth wallpaper from the browser's depth tab into the preview,
 * then through applying it, tilt-driven gravity under display rotation, the unlock dialog for a
 * paid item and the timing of a timed version. Every test runs with the network replaced by one
 * that throws, so data comes from the preference cache, the intent's JSON and local files.
 * Background work in the preview is made to finish by drainLoader before results are checked.
 */
package com.mh.xiaomilauncher.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.RenderNode;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Surface;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.roshan.apps.neon.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DepthWallpaperStore;
import unnamed.ParallaxController;
import unnamed.TimeOfDay;

/** A depth wallpaper from the depth tab is previewed and applied from its layer files. */
@RunWith(RobolectricTestRunner.class)
public class DepthPreviewActivityTest {
    static final String DEPTH = "https://api.wallpaper-service.example/lock-themes-api?kind=depth&limit=100";
    final Context app = RuntimeEnvironment.getApplication();
    File layerPng;

    @Before
    public void setUp() throws Exception {
        // A network that throws AssertionError makes any test that reaches the network fail, so
        // every loaded image and list must come from local data.
        FileExplorerApp.getInstance().executor =
                new RequestQueue(new NoCache(), request -> { throw new AssertionError("network"); });
        layerPng = new File(app.getCacheDir(), "layer.png");
        // A 4x8 transparent PNG is the only layer image; its absolute path is the layer url in
        // wallpaperJson, so loading it reads this file.
        ImageIO.write(new BufferedImage(4, 8, BufferedImage.TYPE_INT_ARGB), "png", layerPng);
    }

    /**
     * One wallpaper, id sky.1 and version 2, with a single image layer; paid only sets is_paid,
     * which decides whether apply asks for an unlock.
     */
    String wallpaperJson(boolean paid) {
        return "{\"id\":\"sky.1\",\"version\":2,\"title\":\"Sky\",\"is_paid\":" + paid + ","
                + "\"layers\":[{\"type\":\"image\",\"url\":\"" + layerPng.getAbsolutePath() + "\"}]}";
    }

    /** Runs what the single-worker pool has queued, then what it posted back. */
    static void drainLoader() throws Exception {
        // Waiting on an empty task returns only after everything queued before it has run, as the
        // pool has a single worker; idling the main looper then runs what those tasks posted back.
        DepthPreviewActivity.threadPool.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDepthTabOpensThePreviewOfATappedWallpaper() {
        String key = WallpapersActivity.buildCacheKey(DEPTH, 0, "Neon");
        // The list response is stored in the cache under the tab's key with the current time
        // beside it, so the tab is filled without the throwing network.
        app.getSharedPreferences("store_api_cache", 0).edit().putString(key, "{\"data\":[" + wallpaperJson(false)
                + ",{\"id\":\"bare\",\"title\":\"No layers\"}]}").putLong(key + "_timestamp", System.currentTimeMillis()).commit();
        WallpapersActivity browser = Robolectric.buildActivity(WallpapersActivity.class,
                new Intent(app, WallpapersActivity.class).putExtra("wallpaper_tab", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the list creates its view holders, so position 0 can be found
        // and clicked.
        browser.wallpapersList.measure(0, 0);
        browser.wallpapersList.layout(0, 0, 1080, 2400);
        // The entry without layers is left out.
        assertEquals(1, browser.wallpapersAdapter.getItemCount());

        browser.wallpapersList.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The tap starts the preview, and the tapped item's JSON travels in the depth_item_json
        // extra.
        Intent preview = shadowOf(browser).getNextStartedActivity();
        assertEquals(DepthPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("depth_item_json").contains("\"id\":\"sky.1\""));
    }

    @Test
    public void applyStoresTheLayerFilesAndReportsTheWallpaperApplied() throws Exception {
        File depthDir = new File(app.getFilesDir(), "depth");
        depthDir.mkdirs();
        // Layer 0 as an earlier download left it (<id>_v<version>_<layer>.webp), and a stale file.
        ImageIO.write(new BufferedImage(4, 8, BufferedImage.TYPE_INT_ARGB), "png", new File(depthDir, "sky_1_v2_0.webp"));
        // A file belonging to another wallpaper; it must be gone after applying.
        File stale = new File(depthDir, "old_v1_0.webp");
        assertTrue(stale.createNewFile());
        DepthPreviewActivity preview = Robolectric.buildActivity(DepthPreviewActivity.class,
                new Intent(app, DepthPreviewActivity.class).putExtra("depth_item_json", wallpaperJson(false))).setup().get();
        assertEquals("Sky", ((TextView) preview.findViewById(R.id.tv_depth_title)).getText().toString());
        // The first drain finishes loading the layers, which enables the apply button.
        drainLoader();
        assertTrue(preview.applyButton.isEnabled());

        preview.applyButton.performClick();
        // The second drain runs the apply work and what it posts back to the main thread.
        drainLoader();

        assertEquals("Depth wallpaper applied", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("isWallpaperApplied", false));
        assertTrue(preview.isFinishing());
        DepthWallpaper current = DepthWallpaperStore.getCurrent(app);
        assertEquals("sky.1", current.id);
        // Id sky.1, version 2 and layer 0 give sky_1_v2_0.webp, so the stored layer reuses the
        // file already on disk instead of the layer url.
        assertEquals(new File(depthDir, "sky_1_v2_0.webp").getAbsolutePath(), current.layers.get(0).file);
        assertTrue(new File(depthDir, "depth_bottom.png").exists());
        assertFalse(stale.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tiltInLandscapePullsTowardTheBottomOfTheScreen() throws Exception {
        // Tilt must be switched on for the preview to listen to the sensor.
        app.getSharedPreferences("depth_wallpaper", 0).edit().putBoolean("tilt_on", true).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        // With a gravity sensor present, the controller gets gravity readings rather than
        // accelerometer ones.
        shadowOf(sensors).addSensor(gravity);
        // Turned a quarter counter-clockwise: the display is rotated 90 degrees.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        DepthPreviewActivity preview = Robolectric.buildActivity(DepthPreviewActivity.class,
                new Intent(app, DepthPreviewActivity.class).putExtra("depth_item_json", wallpaperJson(false))).setup().get();
        drainLoader();
        // Drawing one frame is what makes the preview view start its ParallaxController.
        RenderNode frame = new RenderNode("frame");
        frame.setPosition(0, 0, 1080, 2400);
        preview.previewView.draw(frame.beginRecording());
        frame.endRecording();
        // Sensor work runs on the controller's own thread, so its looper is idled to finish
        // starting before an event is sent.
        shadowOf(ParallaxController.handler().getLooper()).idle();

        // Held upright in landscape, the device's x axis points up, away from gravity.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity)
                .setTimestamp(1L).setValues(new float[]{9.8F, 0F, 0F}).build());

        // Trace for ROTATION_90: values {9.8, 0, 0} give x = -9.8 and y = 0, then gx = y = 0 and
        // gy = -x = 9.8, a pull toward the bottom of the view.
        assertEquals(9.8F, preview.previewView.parallaxController.gravityY, 0.01F);
        assertEquals(0F, preview.previewView.parallaxController.gravityX, 0.01F);
    }

    @Test
    public void aPaidWallpaperAsksForAnUnlockAndAWallpaperWithoutLayersCloses() {
        DepthPreviewActivity paid = Robolectric.buildActivity(DepthPreviewActivity.class,
                new Intent(app, DepthPreviewActivity.class).putExtra("depth_item_json", wallpaperJson(true))).setup().get();
        // For a paid wallpaper, apply opens the unlock dialog naming the title and stores nothing
        // as current.
        paid.applyButton.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock_message);
        assertEquals("Watch a short video to unlock Sky.", message.getText().toString());
        assertEquals(null, DepthWallpaperStore.getCurrent(app));

        // JSON with no layers leaves nothing to preview, so the activity finishes as soon as it is
        // set up.
        DepthPreviewActivity bare = Robolectric.buildActivity(DepthPreviewActivity.class,
                new Intent(app, DepthPreviewActivity.class).putExtra("depth_item_json", "{\"id\":\"bare\"}")).setup().get();
        assertTrue(bare.isFinishing());
    }

    @Test
    public void aTimedVersionIsRedrawnWithinAMinuteFromItsOwnTime() {
        DepthWallpaper.Version night = new DepthWallpaper.Version();
        night.when = "22:00";
        DepthWallpaper.Layer sky = new DepthWallpaper.Layer();
        sky.versions = java.util.Collections.singletonList(night);
        DepthWallpaper wallpaper = new DepthWallpaper();
        wallpaper.layers = java.util.Collections.singletonList(sky);

        // At 22 * 60 = 1320, the same time as the version's own 22:00, the next change must come
        // within 60000 ms.
        assertTrue(WallpaperMath.nextChangeDelay(wallpaper, new TimeOfDay(22 * 60)) <= 60000L);
    }
}
